/*
 * Checks file helpers: name and extension parsing in FileUtil and FileUtils, folder creation and
 * deletion, streaming a file into a servlet response, and reading and scaling images with
 * ImageTools and ImageZoom. Each test works in a TemporaryFolder that JUnit makes before it and
 * deletes after it.
 */
package com.lanrera.common.tools.fs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrera.common.tools.enums.FileContentType;
import com.lanrera.common.tools.net.FileUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletResponse;

public class FileUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void namesAndExtensions() {
		// getExt keeps only the part from the last dot on, so "a.tar.gz" gives ".gz"; a name whose
		// only dot is its first character, like ".bashrc", counts as having no extension.
		assertEquals(".gz", FileUtil.getExt("a.tar.gz"));
		assertEquals("", FileUtil.getExt(".bashrc"));
		assertEquals("gz", FileUtil.getPureExt("a.tar.gz"));
		assertEquals("a.tar", FileUtil.getPureName("a.tar.gz"));
		assertEquals("README", FileUtil.getPureName("README"));
		assertEquals(".zip", new FileUtil().getExt(FileUtil.FILEEXT.ZIP));
		// encodePath doubles each backslash: the literal "C:\\a" holds one backslash and the
		// expected value holds two. An empty path gives null.
		assertEquals("C:\\\\a", FileUtil.encodePath("C:\\a"));
		assertNull(FileUtil.encodePath(""));
		// A MIME type is mapped to an extension after trimming it and ignoring case.
		assertEquals(".png", FileUtils.getExt(" IMAGE/PNG "));
		assertEquals(".txt", FileUtils.getExt("text/plain"));
		assertEquals(FileContentType.UNKNOW, FileContentType.getFileContentType(null));

		String name = FileUtil.getFilename();
		// A generated name is eight digits followed by at least one more, and two calls in a row
		// differ.
		assertTrue(name, name.matches("\\d{8}\\d+"));
		assertNotEquals(name, FileUtil.getFilename());
		assertNotEquals(FileUtils.getFilename(), FileUtils.getFilename());
	}

	@Test
	public void filesAreMadeInNewFoldersAndDeleted() throws Exception {
		File file = FileUtil.newFile(folder.getRoot() + "/a/b", "c.txt");
		assertTrue(file.getParentFile().isDirectory());
		assertTrue(file.createNewFile());
		FileUtil.delete(file);
		assertFalse(file.exists());
	}

	@Test
	public void downloadWritesTheFileToTheResponse() throws Exception {
		File file = folder.newFile("report.txt");
		byte[] content = new byte[3000];
		java.util.Arrays.fill(content, (byte) 'x');
		Files.write(file.toPath(), content);
		MockHttpServletResponse response = new MockHttpServletResponse();
		FileUtil.download(file, "text/plain", response);
		assertEquals("text/plain", response.getContentType());
		// The content length equals the file size, and the disposition header offers the file as
		// an attachment under its own name.
		assertEquals(3000, response.getContentLength());
		assertEquals("attachment; filename=report.txt", response.getHeader("Content-disposition"));
		assertEquals(new String(content, StandardCharsets.US_ASCII), response.getContentAsString());
	}

	@Test
	public void imagesAreMeasuredAndScaled() throws Exception {
		File source = folder.newFile("photo.png");
		ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_ARGB), "png", source);
		Map.Entry<Integer, Integer> size = ImageTools.getImageSize(source);
		assertEquals(Integer.valueOf(80), size.getKey());
		assertEquals(Integer.valueOf(60), size.getValue());

		File scaled = new File(folder.getRoot(), "thumb.png");
		new ImageZoom(source, scaled, 0.5).makeImg();
		// The output is JPEG although the target name ends in .png, and the factor 0.5 halves each
		// side: 80 by 60 becomes 40 by 30.
		assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(scaled)).next().getFormatName());
		assertEquals(Integer.valueOf(40), ImageTools.getImageSize(scaled).getKey());
		assertEquals(Integer.valueOf(30), ImageTools.getImageSize(scaled).getValue());
	}

	@Test
	public void aFileThatIsNoImageIsReported() throws Exception {
		File text = folder.newFile("notes.png");
		Files.write(text.toPath(), "not an image".getBytes(StandardCharsets.US_ASCII));
		// Bytes that are no image give null for the size, and makeImg throws UncheckedIOException
		// without leaving a target file behind.
		assertNull(ImageTools.getImageSize(text));
		try {
			new ImageZoom(text, new File(folder.getRoot(), "thumb.jpg"), 0.5).makeImg();
			fail("no image was made");
		} catch (UncheckedIOException e) {
			assertFalse(new File(folder.getRoot(), "thumb.jpg").exists());
		}
	}
}
