/*
 * Builds keytool command lines and runs them as child processes to create an RSA key pair in a
 * keystore, renew its certificate as self-signed, and export that certificate to a file. Each task
 * method fills a fixed argument array and hands it to the array form of execCommand, which echoes
 * the arguments and blocks until keytool exits. main runs the self-sign step and then the export.
 */
package com.lanrera.common.tools.certificate;

public class ExportCertFormKeystore {
    
    /**
     * Prints the arguments separated by spaces, then runs the process and waits for it to end; a
     * failure to start is printed, not thrown.
     */
    public void execCommand(String[] args) {
        
        for (int i = 0; i < args.length; i++) {
            System.out.print(args[i] + " ");
        }
        System.out.println("\n\n");
        try {
            Runtime.getRuntime().exec(args).waitFor();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    
    /**
     * Runtime.exec splits this string on whitespace, and this form returns without waiting for the
     * process, so a caller cannot rely on the command having finished.
     */
    public void execCommand(String command) {
        
        try {
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    
    public void genkey() {
        // keytool reads -validity in days, so 36500 is about one hundred years; -v asks keytool
        // for verbose output.
        String[] command = { "keytool", "-genkey", "-validity", "36500", "-keysize", "1024", "-alias",
                "sample", "-keyalg", "RSA", "-keystore", "/Users/developer/project/key/sample_sign.keystore", "-dname",
                "CN=www.sample.example,OU=www.sample.example,O=sample,L=BJ,ST=BJ,C=CN", "-storepass", "<STORE_PASSWORD>",
                "-keypass", "<KEY_PASSWORD>", "-v" };
        execCommand(command);
    }
    
    public void export() {
        String[] command = { "keytool", "-export", "-keystore",
                "/Users/developer/project/key/sample_sign.keystore", "-alias", "sample", "-file",
                "/Users/developer/project/key/sample_pub.cer", "-storepass", "<STORE_PASSWORD>" };
        execCommand(command);
    }
    
    public void selfcert() {
        String[] command = { "keytool", "-selfcert", "-alias", "sample", "-keystore",
                "/Users/developer/project/key/sample_sign.keystore", "-storepass", "<STORE_PASSWORD>" };
        execCommand(command);
    }
    
    public static void main(String[] args) {
        
        ExportCertFormKeystore tool = new ExportCertFormKeystore();
        // Each call waits for its command, so export reads the keystore that selfcert renewed.
        tool.selfcert();
        tool.export();
    }
}
