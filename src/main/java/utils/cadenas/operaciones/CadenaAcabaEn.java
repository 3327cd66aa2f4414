package utils.cadenas.operaciones;

import org.apache.log4j.Logger;

/**
 * Same test as CadenaAcaba.en, but the flag comes before the suffix. Mind the argument order when
 * swapping one for the other.
 */
public abstract class CadenaAcabaEn {

	private final static Logger log = Logger.getLogger(CadenaAcabaEn.class.getName());
	
	/** Devuelve 'true' si la cadena <code>cadena</code> acaba en la cadena <code>acabaEn</code>.
	 */
	public static boolean sobre(final String cadena, final boolean ignorarMayusculas, final String acabaEn) {
		if (ignorarMayusculas) {
			return cadena.toUpperCase().endsWith(acabaEn.toUpperCase());
		}
		else {
			return cadena.endsWith(acabaEn);
		}
	}
	
}
