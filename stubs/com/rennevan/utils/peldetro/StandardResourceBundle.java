/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * A resource bundle over one UTF-8 .properties file. getDropString gives the stored value as it is;
 * in debug mode getString marks each value with its key, so untranslated texts can be traced.
 */
package com.rennevan.utils.peldetro;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class StandardResourceBundle extends ResourceBundle {

	public static boolean enModoDebug = false;

	private final Properties valores;

	StandardResourceBundle(Properties valores) {
		this.valores = valores;
	}

	static StandardResourceBundle cargar(String recurso) {
		InputStream in = StandardResourceBundle.class.getClassLoader().getResourceAsStream(recurso);
		if (in == null) {
			throw new MissingResourceException("No existe " + recurso, recurso, "");
		}
		Properties valores = new Properties();
		try (InputStreamReader lector = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			valores.load(lector);
		} catch (IOException e) {
			throw new MissingResourceException(e.getMessage(), recurso, "");
		}
		return new StandardResourceBundle(valores);
	}

	public String getDropString(String key) {
		String valor = valores.getProperty(key);
		if (valor == null) {
			throw new MissingResourceException("Falta la clave " + key, getClass().getName(), key);
		}
		return valor;
	}

	@Override
	protected Object handleGetObject(String key) {
		String valor = valores.getProperty(key);
		if (valor != null && enModoDebug) {
			return "[" + key + "]" + valor;
		}
		return valor;
	}

	@Override
	public Enumeration<String> getKeys() {
		return Collections.enumeration(valores.stringPropertyNames());
	}
}
