/*
 * Checks that the per-cluster sample proportion for each stratum lies in the inclusive range 0.1
 * to 99.9, adding one message for each stratum outside it. validar runs the check only when the
 * array is non-null.
 */
package velmeLor.validadores;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

public class MuestreoConglEstratPostSub5Validador extends PluginValidador {
	/** Recurso para poder traducir diversas partes el programa */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	protected String[] estratoH;
	/**
	 * Sample proportion for each stratum, read at every index of estratoH.
	 */
	protected double[] propMuestraEstratoH;

	protected boolean validar;

	/**
	 * validar starts true and this class only ever sets it to false.
	 */
	public MuestreoConglEstratPostSub5Validador(String[] estratoH,
			double[] propMuestraEstratoH) {
		super(null);
		this.validar = true;
		this.estratoH = estratoH;
		this.propMuestraEstratoH = propMuestraEstratoH;
	}

	protected boolean validaNumCongEstrato() {
		String mens;
		for (int h = 0; h < estratoH.length; h++) {
			double num = propMuestraEstratoH[h];
			// Both bounds are inclusive: 0.1 and 99.9 pass, while 0.05 and 100 fail. NaN fails
			// neither comparison, so it passes.
			if (num < 0.1) {
				validar = false;
				mens = MessageFormat
						.format(
								bundle
										.getString("TAMAÑO DE LA MUESTRA DE CADA CONGLOMERADO EN EL ESTRATO: ESTRATO {0} DEBERÁ SER MAYOR O IGULA QUE 0,1."),
								new Object[] { estratoH[h] });
				anadirMensajeLista(mens);
			} else if (num > 99.9) {
				validar = false;
				mens = MessageFormat
						.format(
								bundle
										.getString("TAMAÑO DE LA MUESTRA DE CADA CONGLOMERADO EN EL ESTRATO: ESTRATO {0} DEBERÁ SER MENOR O IGUAL QUE 99,9."),
								new Object[] { estratoH[h] });
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	public boolean validar() {
		if (null != propMuestraEstratoH) {
			validar = validaNumCongEstrato();
		}
		return validar;
	}
}
