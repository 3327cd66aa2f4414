/*
 * Sorts files in place by last-modified time, oldest first, using the same comparator for arrays
 * and ArrayLists. File.lastModified returns 0 for a missing file, so such entries sort to the
 * front.
 */
package utils.ficheros;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public abstract class OrdenarFicheros {

	public static void porFechaDeModificacion(final File[] ficheros) {
		Arrays.sort(ficheros, new Comparator() {
			public int compare( Object o1, Object o2 ) {
				final Long fechaModificacionFichero1 = new Long(((File)o1).lastModified());
				final Long fechaModificacionFichero2 = new Long(((File)o2).lastModified());
				// Comparing boxed Longs, rather than subtracting, avoids the int overflow that a
				// difference of millisecond timestamps could cause.
				return fechaModificacionFichero1.compareTo(fechaModificacionFichero2);
			}
		});
	}

	public static void porFechaDeModificacion(final ArrayList<File> ficheros) {
		Collections.sort(ficheros, new Comparator() {
			public int compare( Object o1, Object o2 ) {
				final Long fechaModificacionFichero1 = new Long(((File)o1).lastModified());
				final Long fechaModificacionFichero2 = new Long(((File)o2).lastModified());
				return fechaModificacionFichero1.compareTo(fechaModificacionFichero2);
			}
		});	
	}
	
}
