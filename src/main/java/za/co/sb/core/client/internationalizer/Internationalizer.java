package za.co.sb.core.client.internationalizer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Looks texts up by key. They are read once from every copy of internationalizer.properties on the
 * class path: the library's own and those of the program that uses it. A key that none holds comes
 * back as the key itself.
 */
public class Internationalizer {

	private static final String TEXTS_FILE = "internationalizer.properties";

	private static final Logger log = Logger.getLogger(Internationalizer.class.getName());

	private static final Internationalizer instance = new Internationalizer();

	private final Properties texts = new Properties();

	private Internationalizer() {
		try {
			Enumeration<URL> files = Internationalizer.class.getClassLoader().getResources(TEXTS_FILE);
			while (files.hasMoreElements()) {
				try (InputStream in = files.nextElement().openStream()) {
					texts.load(in);
				}
			}
		} catch (IOException ex) {
			log.log(Level.WARNING, "Could not read " + TEXTS_FILE, ex);
		}
	}

	public static Internationalizer getInstance() {
		return instance;
	}

	public String retrieveValue(String key) {
		return texts.getProperty(key, key);
	}

	/**
	 * The params fill {0}, {1}... of the key's text.
	 */
	public String retrieveValue(String key, String[] params) {
		return MessageFormat.format(retrieveValue(key), (Object[]) params);
	}
}
