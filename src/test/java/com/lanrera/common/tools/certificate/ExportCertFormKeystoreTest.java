package com.lanrera.common.tools.certificate;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Assume;
import org.junit.Test;

public class ExportCertFormKeystoreTest {

	// the paths the commands name
	private static final File FOLDER = new File("/Users/developer/project/key");

	private static void waitForCommands() {
		ProcessHandle.current().children().forEach(process -> process.onExit().join());
	}

	@Test
	public void keytoolGetsTheArgumentsTheArraysHold() throws Exception {
		Assume.assumeTrue(FOLDER.isDirectory() || FOLDER.mkdirs());
		File keystore = new File(FOLDER, "sample_sign.keystore");
		File cert = new File(FOLDER, "sample_pub.cer");
		keystore.delete();
		cert.delete();
		try {
			ExportCertFormKeystore tool = new ExportCertFormKeystore();
			tool.genkey();
			waitForCommands();
			tool.export();
			waitForCommands();
			try (FileInputStream in = new FileInputStream(cert)) {
				X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
				assertEquals("CN=www.sample.example,OU=www.sample.example,O=sample,L=BJ,ST=BJ,C=CN",
						certificate.getSubjectX500Principal().getName());
			}
		} finally {
			keystore.delete();
			cert.delete();
		}
	}
}
