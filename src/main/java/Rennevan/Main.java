/*
 * Starts the application in a separate Java process and reports any failure to launch it on
 * standard output.
 */
package Rennevan;

import java.io.IOException;

@SuppressWarnings("nls")
public class Main {


	public static void main(String[] args) {

		try {
			// exec does not wait, so this launcher returns while the child runs; relative paths
			// resolve against the current working directory.
			Runtime.getRuntime().exec("java -Xmx1024m -Xms1024m -Dlog4j.configuration=file:./log4j.properties -jar Invoker.jar -cpalljars ./bin -cpjar ./bin/EntornoRennevan.jar rennevan.aplicacion.Aplicacion");
		} catch (IOException ex) {
			System.out.println("Ha ocurrido un error al lanzar Rennevan");
			ex.printStackTrace();
		}

	}

}
