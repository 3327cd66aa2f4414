package caltaBex.validadores;

/**Clase que utilizamos para saber si estamos utilizando filtro o no*/
public interface IFiltro {
	/**
	 * True when the filter is selected; read by PluginValidador.getUtilizandoFiltro.
	 */
	public boolean getEstaSeleccionado();
}
