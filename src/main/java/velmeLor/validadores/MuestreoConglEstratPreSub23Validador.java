/*
 * Adds a check on the per-cluster table to the inherited stratum checks. Each cluster is described
 * by parallel arrays of stratum name, cluster name and size at the same index k, and each cluster
 * must contain at least 2 units.
 */
package velmeLor.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import velmeLor.peldetro.MuestreoBundle;

public class MuestreoConglEstratPreSub23Validador extends
		MuestreoConglEstratPostSub1Validador {

	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	protected String[] estratoK;
	protected String[] congK;
	protected int[] tamCongKEstratoH;

	public MuestreoConglEstratPreSub23Validador(String[] estratoH,
			int[] numCongEstratoH, String[] estratoK, String[] congK,
			int[] tamCongKEstratoH) {
		super(estratoH, numCongEstratoH);
		this.estratoK = estratoK;
		this.congK = congK;
		this.tamCongKEstratoH = tamCongKEstratoH;
	}

	/**
	 * congK and estratoK are read at each index of tamCongKEstratoH, so they must be at least as
	 * long.
	 */
	protected boolean validaTamCongEstrato() {
		String mens;
		for (int k = 0; k < tamCongKEstratoH.length; k++) {
			int tam = tamCongKEstratoH[k];
			// Every cluster below 2 gets its own message, naming the cluster and then the stratum.
			if (tam < 2) {
				validar = false;
				mens = MessageFormat
						.format(
								bundle
										.getString("TABLA PRINCIPAL: EL TAMAÑO DEL CONGLOMERADO {0} DEL ESTRATO {1} DEBE SER MAYOR O IGUAL QUE 2."),
								new Object[] { congK[k], estratoK[k] });
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}

	@Override
	public boolean validar() {
		// The inherited checks run first; the cluster-size check runs only if they passed and the
		// table is non-null.
		super.validar();
		if (validar && null != tamCongKEstratoH) {
			validar = validaTamCongEstrato();
		}
		return validar;
	}
}
