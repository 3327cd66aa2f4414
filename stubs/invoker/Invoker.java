/*
 * Stand-in for the launcher that Rennevan.Main runs as Invoker.jar (not served by any registry).
 * Usage: -cpalljars DIR -cpjar JAR MainClass [args]: puts every jar of DIR and JAR on a class path
 * and calls MainClass.main(args).
 */
package invoker;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Invoker {

	public static void main(String[] args) throws Exception {
		List<URL> jars = new ArrayList<URL>();
		int i = 0;
		while (i < args.length && args[i].startsWith("-")) {
			if ("-cpalljars".equals(args[i])) {
				File[] ficheros = new File(args[i + 1]).listFiles((d, n) -> n.endsWith(".jar"));
				if (ficheros != null) {
					Arrays.sort(ficheros);
					for (File f : ficheros) {
						jars.add(f.toURI().toURL());
					}
				}
			} else if ("-cpjar".equals(args[i])) {
				jars.add(0, new File(args[i + 1]).toURI().toURL());
			}
			i += 2;
		}
		if (i >= args.length) {
			System.err.println("Uso: -cpalljars DIR -cpjar JAR ClasePrincipal [argumentos]");
			System.exit(1);
		}
		ClassLoader cargador = new URLClassLoader(jars.toArray(new URL[0]), Invoker.class.getClassLoader());
		Thread.currentThread().setContextClassLoader(cargador);
		Class.forName(args[i], true, cargador).getMethod("main", String[].class)
				.invoke(null, (Object) Arrays.copyOfRange(args, i + 1, args.length));
	}
}
