package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

/**
 * Clase abstracta muy genérica de la que deben heredar todas las clases de validación encargadas
 * de validar los datos de entrada de los algoritmos de esperanza de vida. Extiende la clase
 * PluginValidador.
 * 
 */
public abstract class CambioEVValidador extends PluginValidador {
	protected long a;
	protected long b;
	public static ResourceBundle bundle = DranevikBundle.getBundle();
	
	/**
	 * Constructor de la clase.
	 * @param filtro Interfaz especificada IFiltro.
	 */
	public CambioEVValidador(IFiltro filtro) {
		super(filtro);
	}

	/*
	 * Validación del intervalo de tiempo.
	 */
	protected boolean validarLimites() {
		// Equal limits fail, for example a=2000 and b=2000. When the check passes, validar keeps
		// the value it already had.
		if (a >= b) {
			validar = false;
			String mens = bundle.getString("CambioEVValidador.mensaje1") + "."; //$NON-NLS-1$//$NON-NLS-2$
			this.anadirMensajeLista(mens);
		}
		return validar;
	}
}
