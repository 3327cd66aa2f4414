/*
 * Checks that the per-cluster sample size given for each stratum is at least 1, adding one message
 * for each stratum that fails.
 */
package velmeLor.validadores;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

public class MuestreoConglEstratPostSub4Validador extends PluginValidador {
	/** Recurso para poder traducir diversas partes el programa */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	protected String[] estratoH;
	protected int[] tamMuestraEstratoH;

	protected boolean validar;

	/**
	 * No parent argument is passed; validar starts true and this class only ever sets it to false.
	 */
	public MuestreoConglEstratPostSub4Validador(String[] estratoH,
			int[] tamMuestraEstratoH) {
		super(null);
		this.validar = true;
		this.estratoH = estratoH;
		this.tamMuestraEstratoH = tamMuestraEstratoH;
	}

	protected boolean validaNumCongEstrato() {
		String mens;
		// The loop runs over estratoH, so tamMuestraEstratoH must have at least as many entries.
		for (int h = 0; h < estratoH.length; h++) {
			int num = tamMuestraEstratoH[h];
			if (num < 1) {
				validar = false;
				mens = MessageFormat
						.format(
								bundle
										.getString("TAMAÑO DE LA MUESTRA DE CADA CONGLOMERADO EN EL ESTRATO: ESTRATO {0} DEBE SER MAYOR O IGUAL QUE 1."),
								new Object[] { estratoH[h] });
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	/**
	 * A null array skips the check and leaves the result true.
	 */
	public boolean validar() {
		if (null != tamMuestraEstratoH) {
			validar = validaNumCongEstrato();
		}
		return validar;
	}
}
