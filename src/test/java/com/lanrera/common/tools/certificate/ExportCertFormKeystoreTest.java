package com.lanrera.common.tools.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.junit.Assume;
import org.junit.Test;

public class ExportCertFormKeystoreTest {

	// the paths the commands name
	private static final File FOLDER = new File("/Users/developer/project/key");

	// keytool waits on its standard input when a password is missing: stop it and fail instead
	private static void waitForCommands() throws Exception {
		List<ProcessHandle> commands = ProcessHandle.current().children().collect(Collectors.toList());
		for (ProcessHandle command : commands) {
			try {
				command.onExit().get(5, TimeUnit.SECONDS);
			} catch (TimeoutException e) {
				String line = command.info().commandLine().orElse("");
				command.destroyForcibly();
				fail("keytool still waits after 5 s: " + line);
			}
		}
	}

	private static X509Certificate readCertificate(File cert) throws Exception {
		try (FileInputStream in = new FileInputStream(cert)) {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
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
			X509Certificate first = readCertificate(cert);
			assertEquals("CN=www.sample.example,OU=www.sample.example,O=sample,L=BJ,ST=BJ,C=CN",
					first.getSubjectX500Principal().getName());

			tool.selfcert();
			waitForCommands();
			tool.export();
			waitForCommands();
			assertNotEquals(first.getSerialNumber(), readCertificate(cert).getSerialNumber());
		} finally {
			keystore.delete();
			cert.delete();
		}
	}
}
