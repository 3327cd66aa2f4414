package dranevik.formularios;

import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.swing.event.PopupMenuEvent;

/**
 * Formulario con los campos generales para el cálculo de años de vida perdidos
 */
abstract class AnosVidaPerdidosController extends DialogosEVController {

	/** Vista del formulario */
	private final AnosVidaPerdidosForm vista;

	/** Límite Inferior discreto para la creación de grupos de edad (Ex, Ew , PYLL) */
    protected long limiteInferior=0;
    
    /** Límite superior discreto para la creación de grupos de edad (Ex, Ew , PYLL) */
    protected long limiteSuperior=85;

    /**
     * Construye el formulario
     * 
     * @param vista
     *            Vista que implementa el formulario
     * @param vistaParent
     *            Frame principal de Rennevan de donde emanan los procesos.
     */
	protected AnosVidaPerdidosController(AnosVidaPerdidosForm vista, Frame vistaParent) {
		super(vista,vistaParent);
		this.vista=vista;
	}

    /**
     * Arrow keys cycle the three method radio buttons with wrap-around. Down goes 1→2→3→1 and Up
     * goes 1→3→2→1, moving focus and selecting the target.
     */
    public void jRBKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource().equals(vista.getJRBMetodo1())) {
                vista.getJRBMetodo2().requestFocusInWindow();
                vista.getJRBMetodo2().setSelected(true);
            }
            else if (evt.getSource().equals(vista.getJRBMetodo2())) {
                vista.getJRBMetodo3().requestFocusInWindow();
                vista.getJRBMetodo3().setSelected(true);
            }
            else if (evt.getSource().equals(vista.getJRBMetodo3())) {
                vista.getJRBMetodo1().requestFocusInWindow();
                vista.getJRBMetodo1().setSelected(true);
            }
        }
        else if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource().equals(vista.getJRBMetodo1())) {
                vista.getJRBMetodo3().requestFocusInWindow();
                vista.getJRBMetodo3().setSelected(true);
            }
            else if (evt.getSource().equals(vista.getJRBMetodo2())) {
                vista.getJRBMetodo1().requestFocusInWindow();
                vista.getJRBMetodo1().setSelected(true);
            }
            else if (evt.getSource().equals(vista.getJRBMetodo3())) {
                vista.getJRBMetodo2().requestFocusInWindow();
                vista.getJRBMetodo2().setSelected(true);
            }
        }
    }
        
    /**
     * Rebuilds both limit combos from the five-year groups up to the value typed in the W field.
     */
    public void rellenarGruposQuinquenales() {
        // Computed while w still holds its previous value, because w is reassigned on the next
        // line.
        edades = TipoAgrupaciones.getGruposQuinquenales2(this.w);
        			
        // Both w and the stored upper limit take the new field value.
        this.limiteSuperior = this.w = getLongFrom(vista.getJFTFLimiteInferiorW());
        ArrayList<ItemListaEdad> agrupaciones = TipoAgrupaciones.getGruposQuinquenales2(this.w);		
		
    	vista.getJCBLimiteInf().removeAllItems();
		// The last group is left out, so its lower limit cannot be chosen as the lower bound.
		for (int i=0; i<agrupaciones.size() -1; i++) {
			vista.getJCBLimiteInf().addItem(agrupaciones.get(i).getLimiteInferior());
        }
		
		vista.getJCBLimiteSup().removeAllItems();
		// Filled in descending order, stopping before index 0.
		for (int i=agrupaciones.size()-1; i>0; i--) {
			vista.getJCBLimiteSup().addItem(agrupaciones.get(i).getLimiteInferior());
        }
    }
    
    @Override
    public void jFTFLimiteInferiorWPropertyChange(PropertyChangeEvent evt) { 
        super.jFTFLimiteInferiorWPropertyChange(evt);
        
        // Only a real change of the numeric value rebuilds the combos. Repeated "value" events
        // carrying the same number are ignored.
        if (evt.getPropertyName().equalsIgnoreCase("value") && getLongFrom(evt.getNewValue()) != getLongFrom(evt.getOldValue())){
            rellenarGruposQuinquenales();
		}
    }
    
    
    /**
     * Ajusta los combos para que sean consistentes en los cambios que se van haciendo
     * @param evt
     */
    public void jPopupMenuWillBecomeInvisible(PopupMenuEvent evt) {

    	// Nothing is adjusted until both combos have a selection.
    	Object temporal = vista.getJCBLimiteInf().getSelectedItem();
    	if(temporal == null) 
    		return;
    		
    	// Lower-limit entries are expected to be Long, and any other type throws
    	// ClassCastException.
    	long atmp = (Long)temporal;
    	
    	temporal = vista.getJCBLimiteSup().getSelectedItem();
    	if(temporal == null) 
    		return;
    	
    	long btmp; 
    	// A String entry in the upper combo is taken as 999, which is above any numeric lower
    	// limit.
    	if(temporal instanceof String)
    		btmp=999L;
    	else
    		btmp = (Long)temporal;
		
    	
    	//-- Si Li>=Ls restaura los valores anteriores
    	if (atmp >= btmp) {
    		// An empty or inverted range restores the last accepted pair. For example, lower 40
    		// with upper 40 is rejected.
    		vista.getJCBLimiteInf().setSelectedItem(limiteInferior);
    		vista.getJCBLimiteSup().setSelectedItem(limiteSuperior);
    		return;
    	}
    	
    	//-- Si cambia algo hay que anular la ventana opcional de definir edades 
        if (limiteInferior != atmp || limiteSuperior != btmp) {
        	//-- Guarda los nuevos datos
        	limiteInferior = atmp;
        	limiteSuperior = btmp;
        	
        	//-- Oculta y desmarca la opción de agrupar por edad
        	vista.getJCheckAgruparPorEdad().setVisible(false);
        	vista.getJCheckAgruparPorEdad().setSelected(false);
        	// Receives the upper limit minus one, so limits 0 and 85 give ages 0 to 84.
        	agrupacionesEdad = new AgrupacionEdadesForm(vista, true, limiteInferior, limiteSuperior-1L,false);
        	vista.getJButtonDefinirEdades().setText(bundle.getString("LabelBotonDefinir.Text"));
        }
    }
}
