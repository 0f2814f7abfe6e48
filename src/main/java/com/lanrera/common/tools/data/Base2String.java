/*
 * Serializable base whose toString reflects over the runtime object's fields, so a subclass prints
 * as, for example, Point[x=1,y=2] without its own toString.
 */
package com.lanrera.common.tools.data;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class Base2String implements Serializable {

    private static final long serialVersionUID = -4058629210774493802L;

    @Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
