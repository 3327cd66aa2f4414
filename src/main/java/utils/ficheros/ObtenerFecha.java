/*
 * Reads a date from a directory name whose first eight characters are yyyyMMdd, after dropping any
 * path before the last backslash. Midnight is used as the time, and any parse failure gives null.
 */
package utils.ficheros;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public abstract class ObtenerFecha {

	private static final Logger log = Logger.getLogger(ObtenerFecha.class.getName());	
	
	public static Calendar desdeNombreDeDirectorio(String nombreDirectorio) {		
		try {
			if (nombreDirectorio.contains("\\")) {
				nombreDirectorio = nombreDirectorio.substring(nombreDirectorio.lastIndexOf("\\")+1);
			}
			log.trace("Obteniendo fecha de " + nombreDirectorio);
			String temporal;
			
			temporal = nombreDirectorio.substring(0, 4);
			final int ano = Integer.parseInt(temporal);
			
			temporal = nombreDirectorio.substring(4, 6);
			// Calendar months count from zero, so the two-digit month is reduced by one.
			final int mes = Integer.parseInt(temporal) - 1;
			
			temporal = nombreDirectorio.substring(6, 8);
			final int dia = Integer.parseInt(temporal);
			
			log.trace("fecha: " + ano + "/" + mes + "/" + dia);
			return new GregorianCalendar(ano, mes, dia, 0, 0, 0); 
		}
		catch(Exception e) {
			return null;
		}
	}
	
}
