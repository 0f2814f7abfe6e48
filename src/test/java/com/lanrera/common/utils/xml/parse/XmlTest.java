/*
 * Checks the XML-to-bean layer. ByteCodeUtil.xmlToObject parses XML into XmlBean objects whose
 * classes ClassFactory makes at run time from element names and attributes. searchList and
 * searchFirst walk child paths, copyTo fills a plain bean by matching property names, and
 * Xml.build and toXml turn objects back into XML. ClassFactory is reached through static calls, so
 * the classes it keeps by name stay in place from one test to the next.
 */
package com.lanrera.common.utils.xml.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.dom4j.DocumentHelper;
import org.junit.Test;

public class XmlTest {

	private static final String ORDER = "<order id=\"7\" buyer=\"Li\"><item sku=\"a1\">pen</item>"
			+ "<item sku=\"b2\" price=\"1.5\"/><box><label name=\"fragile\"/></box></order>";

	public static class OrderBean {
		private short id;
		private String buyer;

		public short getId() {
			return id;
		}

		public void setId(short id) {
			this.id = id;
		}

		public String getBuyer() {
			return buyer;
		}

		public void setBuyer(String buyer) {
			this.buyer = buyer;
		}
	}

	public static class Labelled extends XmlBean {
		String label = "fragile";
	}

	public static class Note extends Labelled {
		String text = "x";
	}

	@Test
	public void xmlBecomesSearchableBeans() {
		XmlBean order = ByteCodeUtil.xmlToObject(ORDER);
		assertEquals("7", order.attribute("id"));
		// The element's tag name is also kept as an attribute named rootTagName, and its text
		// under "text", as the item check below shows.
		assertEquals("order", order.attribute("rootTagName"));

		List<XmlBean> items = order.searchList("/item");
		assertEquals(2, items.size());
		assertEquals("pen", items.get(0).attribute("text"));
		// the second item has an attribute the first had not: its class was widened
		assertEquals("1.5", items.get(1).attribute("price"));
		assertNull(items.get(0).attribute("price"));
		assertEquals("fragile", order.searchFirst("/box/label").attribute("name"));
		// A path that matches nothing gives an empty list from searchList, while searchFirst
		// throws, as the next test shows.
		assertTrue(order.searchList("/crate/label").isEmpty());
	}

	@Test(expected = IllegalArgumentException.class)
	public void searchFirstOnAMissingPathThrows() {
		ByteCodeUtil.xmlToObject(ORDER).searchFirst("/box/seal");
	}

	@Test
	public void beansCopyIntoPlainObjects() {
		OrderBean bean = ByteCodeUtil.xmlToObject(ORDER).copyTo(OrderBean.class);
		// The attribute string "7" is converted to the short id property.
		assertEquals(7, bean.getId());
		assertEquals("Li", bean.getBuyer());
	}

	@Test
	public void objectsBecomeXml() {
		OrderBean bean = new OrderBean();
		bean.setId((short) 9);
		bean.setBuyer("Tom & Jerry");
		Xml order = Xml.build(bean);
		Xml note = Xml.build("note");
		note.setTextNode("fast");
		order.add(note);
		// Attributes come out as buyer then id, not in field order, with & escaped, and the added
		// child keeps its text as plain content.
		assertEquals("<orderBean buyer=\"Tom &amp; Jerry\" id=\"9\"><note>fast</note></orderBean>", order.toXml());
		XmlBean parsed = ByteCodeUtil.xmlToObject(order);
		assertEquals("9", parsed.attribute("id"));
		// written again, "&" stays escaped in attributes and raw in CDATA text
		assertEquals("Tom & Jerry", ByteCodeUtil.xmlToObject(parsed.toXml()).attribute("buyer"));
		// A parsed bean writes its text back as a CDATA section, so the entity read as & stays a
		// plain & inside it.
		assertEquals("<note><![CDATA[x & y]]></note>", ByteCodeUtil.xmlToObject("<note>x &amp; y</note>").toXml());
		bean.setBuyer("<Tom> \"Jerry\"");
		String xml = ByteCodeUtil.xmlToObject(Xml.build(bean).toXml()).toXml();
		assertEquals("<Tom> \"Jerry\"", ByteCodeUtil.xmlToObject(xml).attribute("buyer"));
		// attributes declared in a superclass are written before the text
		assertEquals("<note label=\"fragile\"><![CDATA[x]]></note>", new Note().toXml());
	}

	@Test
	public void aClassNamedAfterTheStoredOneReplacesIt() throws Exception {
		String name = "com.lanrera.common.code.xml.Crate";
		ByteCodeUtil.xmlToObject("<crate/>");
		// A class made under name + "s" and put under name replaces whatever parsing <crate/>
		// stored there, and get then gives the new class.
		Class crates = ClassFactory.makeElementClass(name + "s", DocumentHelper.parseText("<crates/>").getRootElement());
		ClassFactory.put(name, crates);
		assertEquals(crates, ClassFactory.get(name));
	}

	@Test
	public void fieldsCanBeAddedToOneClassManyTimes() throws Exception {
		for (int i = 0; i < 200; i++) {
			// Each call widens OrderBean by one String field into a class whose superclass is
			// still OrderBean, so widening the same name again does not stack subclasses.
			Class widened = ClassFactory.addField(OrderBean.class.getName(), "String", "note" + i);
			assertEquals(OrderBean.class, widened.getSuperclass());
		}
	}

	@Test
	public void namesLoseTheirSeparators() {
		assertEquals("userFirstName", XmlStringUtil.delName("user_first_name", '_'));
		assertEquals("userName", XmlStringUtil.delName("user-name", '-'));
	}

	@Test
	public void aKeyWhoseLastValueIsDeletedIsGone() {
		GenericTree<String> tree = new GenericTree<String>();
		// Deleting the only value of a key must remove the key itself from the child keys, not
		// just the value.
		tree.add("item", "pen");
		tree.delete("item");
		assertNull(tree.getFirst("item"));
		assertTrue(tree.getChildKeys().isEmpty());
	}
}
