/*
 * Runs ExportCertFormKeystore against a fixed folder: genkey writes a keystore there and export
 * writes its certificate. The certificate is read back with the JDK's X.509 factory to check its
 * subject and serial number. Both files are deleted before the run, so a leftover keystore cannot
 * affect it, and again afterwards.
 */
package com.lanrera.common.tools.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Assume;
import org.junit.Test;

public class ExportCertFormKeystoreTest {

	// the paths the commands name
	private static final File FOLDER = new File("/Users/developer/project/key");

	private static X509Certificate readCertificate(File cert) throws Exception {
		try (FileInputStream in = new FileInputStream(cert)) {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}

	// keytool waits on its standard input when a password is missing: fail instead of waiting
	@Test(timeout = 60000)
	public void keytoolGetsTheArgumentsTheArraysHold() throws Exception {
		// Where the folder neither exists nor can be made, the test is skipped rather than failed.
		Assume.assumeTrue(FOLDER.isDirectory() || FOLDER.mkdirs());
		File keystore = new File(FOLDER, "sample_sign.keystore");
		File cert = new File(FOLDER, "sample_pub.cer");
		keystore.delete();
		cert.delete();
		try {
			ExportCertFormKeystore tool = new ExportCertFormKeystore();
			tool.genkey();
			tool.export();
			X509Certificate first = readCertificate(cert);
			assertEquals("CN=www.sample.example,OU=www.sample.example,O=sample,L=BJ,ST=BJ,C=CN",
					first.getSubjectX500Principal().getName());

			// main renews the certificate, then exports it
			ExportCertFormKeystore.main(new String[0]);
			assertNotEquals(first.getSerialNumber(), readCertificate(cert).getSerialNumber());
		} finally {
			keystore.delete();
			cert.delete();
		}
	}
}
