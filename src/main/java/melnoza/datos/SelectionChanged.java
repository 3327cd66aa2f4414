/*
 * Runs a background loop that compares a filter panel's filter string with the last one seen and
 * asks an EjecutaFiltro to refresh the filtered data whenever it differs; the loop runs while
 * ejecutando stays true.
 */
package melnoza.datos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import javax.swing.SwingWorker;

public class SelectionChanged extends SwingWorker<Void,Void>
{
	private JPanelFiltro filtro;
	private ComunDatosConFiltro datosExternos;
	private String cadenaFiltrado="";
	private EjecutaFiltro ejecutor;
	
	
	
	/**
	 * Volatile so that the loop sees a false written from another thread, such as by done.
	 */
	volatile boolean ejecutando=true; 
	
	public SelectionChanged(JPanelFiltro filtro, EjecutaFiltro ejecutor) {
		this.filtro = filtro;
		this.datosExternos = datosExternos;
		this.ejecutor=ejecutor;
	}


	@Override
	protected Void doInBackground() throws Exception {
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		
		while (ejecutando)
		{
			// The comparison ignores case, so a change only in letter case does not trigger a
			// refresh.
			if (!cadenaFiltrado.equalsIgnoreCase(filtro.getCadenaDeFiltrado()))
			{
				ejecutor.setDatosFiltrados();
				cadenaFiltrado=filtro.getCadenaDeFiltrado();
			}
			
		}
		cancel(true);
		return null;
	}
	
	@Override
    protected void done() {
      ejecutando = false;
      super.done();
    }
}
