/*
 * Handles a kappa-agreement sample-size form. The calculate button copies the form inputs into
 * fields and hands a ConcordanciaValidador to the inherited presentaErrores_Resultados.
 * calculaResultados sweeps a range from minimo to maximo in steps of incremento. In sample-size
 * mode each row is a precision and its sample size; in precision mode each row is a sample size
 * and its precision. presentaResultados prints those same fields and the resultados table through
 * a Presentador. The two radio-button handlers switch the range fields' number format and rebuild
 * the focus order.
 */
package selroNo.intervalosConfianza.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.calculos.ConcordanciaCalculos;
import selroNo.intervalosConfianza.validadores.ConcordanciaValidador;

class ConcordanciaController extends ComunTamanosMuestraController {

	/**
	 * Conexion al MessageBundle.
	 */
	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

    private ConcordanciaForm vista;
    /**
     * The input fields below are filled only by botonCalcularActionPerformed; calculaResultados
     * and presentaResultados read them afterwards, so they reflect the last click.
     */
    private double k;
    private double p1;
    private double p2;
    private double alpha;
    /**
     * Holds the localized option label; the later branches tell the modes apart by comparing it
     * with the same bundle strings using equalsIgnoreCase.
     */
    private String opcion;
    private double minimo;
    private double maximo;
    private double incremento;
    
    /** Valor de Q obtenido en el ultimo calculo */
    private double valorQ = 0;
   
    ConcordanciaController(ConcordanciaForm vista, Frame vistaParent) {
    	super(vista, vistaParent);
        this.vista	= vista;
        this.setPluginTransversalPolicy();
		// Resetting the widgets in the constructor starts the form in sample-size mode with 95 as
		// the confidence level.
		botonLimpiarActionPerformed();
    }
    public void botonLimpiarActionPerformed() {
        vista.jP2.setValue(0.0);
        vista.jP1.setValue(0.0);
        vista.jK.setValue(0.0);
        vista.jNivelConfianza.setValue(95.0);
        vista.opcionTamMuestra.setSelected(true);
        vista.jMaximo.setValue(0);
        vista.jMinimo.setValue(0);
        vista.jInc.setValue(0);
    }
    public String[][] calculaResultados() {
        // Preparar entradas
        inhibir = false;
        // A zero or negative increment is replaced by Double.MAX_VALUE, so the sweep yields only
        // the row for minimo, provided minimo does not exceed maximo.
        double inc = (incremento <= 0) ? Double.MAX_VALUE : incremento;

        // Predecir tamaño de matriz de resultados
        int numFils = 0;
        // The tolerance keeps the last value when floating-point steps overshoot maximo slightly.
        // For example, with min 0.05, max 0.15 and step 0.05, the third value is
        // 0.15000000000000002. It is still accepted, giving 3 rows.
        final double acc = 1.e-12;
        // This counting loop repeats the exact condition of the filling loops below, so the array
        // has exactly one row per swept value.
        for (double i = minimo; Double.compare(maximo, i) > 0 || Math.abs(maximo - i) < acc; i += inc) {
            numFils++;
        }

        // Calcular resultados
        this.resultados = new String[numFils][2];
        int numFila = 0;
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), new Object[]{}))) 
        {
            for (double precision = minimo; Double.compare(maximo, precision) > 0 || Math.abs(maximo - precision) < acc; precision += inc) 
            {
            	// Comprobar que cumple restriccion en caso de ser 'Tamaño de muestra'
            	boolean cumpleRestriccionKappa = ((k - precision) > -1 && (k + precision) < 1);
            	// Kappa plus or minus the precision must stay strictly inside (-1, 1). For
            	// example, k = 0.8 with precision 0.25 gives 1.05, so a message is shown and the
            	// sweep stops.
            	if (!cumpleRestriccionKappa) 
            	{
					final String mensaje = MessageFormat.format(bundle.getString("DEBE CUMPLIRSE QUE: KAPPA-PRECISIÓN > -1 Y KAPPA+PRECISIÓN < 1"), new Object[]{});
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                    // Stopping sets the inherited inhibir flag, which was cleared at the start of
                    // this method.
                    inhibir = true;
                    break;
            	}

		        // p1 and p2 are entered as percentages and become proportions here. alpha is
		        // passed exactly as entered.
		        ConcordanciaCalculos calculos = new ConcordanciaCalculos(k, p1/100, p2/100, alpha, precision);
		        // Comprobar que la clasificacion es compatible con las prop marginales antes de calcular resultados
            	if (!calculos.isCompatiblePropsMarginales()) {
					final String mensaje = MessageFormat.format(bundle.getString("EL VALOR KAPPA ES INCOMPATIBLE CON LAS PROPORCIONES MARGINALES"), new Object[]{});
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                    inhibir = true;
                    break;
            	}
	            
		        // In this mode column 0 holds the precision with 3 decimals and column 1 the
		        // integer sample size.
		        this.resultados[numFila][0] = Formateador.formatoDecimales3.format(precision);
		        this.resultados[numFila++][1] = Formateador.formatoEnteros.format(calculos.getTamañoMuestra());
		        // valorQ ends up holding Q from the last row actually computed.
		        valorQ = calculos.getQ();
            }
        } 
        else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("VALORES DE LA PRECISIÓN"), new Object[]{}))) 
        {
            // The sample size is swept as a double and truncated to a long for the calculation and
            // the display; for example, 10.9 becomes 10.
            for (double tamMuestraD = minimo; Double.compare(maximo, tamMuestraD) > 0 || Math.abs(maximo - tamMuestraD) < acc; tamMuestraD += inc) 
            {
		        ConcordanciaCalculos calculos = new ConcordanciaCalculos(k, p1/100, p2/100, alpha, (long) tamMuestraD);
		        // Comprobar que la clasificacion es compatible con las prop marginales antes de calcular resultados
            	if (!calculos.isCompatiblePropsMarginales()) {
					final String mensaje = MessageFormat.format(bundle.getString("EL VALOR KAPPA ES INCOMPATIBLE CON LAS PROPORCIONES MARGINALES"), new Object[]{});
                    JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
                    inhibir = true;
                    break;
            	}
		        
		        // In this mode the columns are swapped: column 0 is the sample size and column 1
		        // the precision.
		        this.resultados[numFila][0] = Formateador.formatoEnteros.format((long) tamMuestraD); 
		        this.resultados[numFila++][1] = Formateador.formatoDecimales3.format(calculos.getPrecision());
		        valorQ = calculos.getQ();
            }
        }
        return this.resultados;
    }
    public void presentaResultados() {
        // This reads the fields and resultados left by the last calculation, so it is only
        // meaningful after calculaResultados has run.
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("Concordancia");
        presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. {0}"), new Object[]{vista.titulo}));
        //###################
        // Datos (INICIO)
        //###################
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        String[] nombre_Campos = new String[4];
        String[] valor_Campos = new String[4];
        nombre_Campos[0] = MessageFormat.format(bundle.getString("KAPPA ESPERADO:"), new Object[]{});
        nombre_Campos[1] = MessageFormat.format(bundle.getString("CLASIFICACIONES(+) OBSERVADOR 1:"), new Object[]{});
        nombre_Campos[2] = MessageFormat.format(bundle.getString("CLASIFICACIONES(+) OBSERVADOR 2:"), new Object[]{});
        nombre_Campos[3] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[]{});
        
        valor_Campos[0] = Formateador.formatoDecimales1_3.format(k);
        // The percentages are shown as entered, not as the proportions passed to
        // ConcordanciaCalculos.
        valor_Campos[1] = Formateador.formatoDecimales3.format(p1)+"%";
        valor_Campos[2] = Formateador.formatoDecimales3.format(p2)+"%";
        valor_Campos[3] = Formateador.formatoDecimales1.format(alpha)+"%";
        // Se introducen los datos en el objeto presentadora
        presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 150);
        //###################
        // Datos (FIN)
        //###################
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        //###################
        // Resultados (INICIO)
        //###################
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        String[] cbs = new String[2];
        int[] anchos;
        // Headers and widths follow the column order written by calculaResultados for the same
        // option; every other option gets the sample-size-first layout.
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), new Object[]{}))) 
        {
            cbs[0] = MessageFormat.format(bundle.getString("PRECISIÓN"), new Object[]{});
            cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[]{});
            anchos = new int[]{90, 140};
        }
        else 
        {
            cbs[1] = MessageFormat.format(bundle.getString("PRECISIÓN"), new Object[]{});
            cbs[0] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[]{});
            anchos = new int[]{140,90};
        }
        presentadora.construyeCabecerasResultados(cbs, anchos);
        presentadora.construyeValoresResultados(this.resultados, anchos);
        presentadora.presentaResultados();
        //###################
        // Resultados (FIN)
        //###################
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora = null;
    }
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        
    }
    /**
     * If neither radio button is selected, opcion keeps its previous value.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        
        // mirar qué opcion esta seleccionada
        if (vista.opcionPrecision.isSelected()) {
        	opcion = MessageFormat.format(bundle.getString("VALORES DE LA PRECISIÓN"), new Object[]{});
        } else if (vista.opcionTamMuestra.isSelected()) {
        	opcion = MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), new Object[]{});
        }
        this.k = this.getDoubleFrom(this.vista.jK);
        this.p1 = this.getDoubleFrom(this.vista.jP1);
        this.p2 = this.getDoubleFrom(this.vista.jP2);
        this.alpha = this.getDoubleFrom(this.vista.jNivelConfianza);
        this.minimo = this.getDoubleFrom(this.vista.jMinimo);
        this.maximo = this.getDoubleFrom(this.vista.jMaximo);
        this.incremento = this.getDoubleFrom(this.vista.jInc);
        
        ConcordanciaValidador validador = new ConcordanciaValidador(opcion, k, p1, p2, alpha, minimo, maximo, incremento);
        // Showing errors or results is left to the inherited presentaErrores_Resultados, using the
        // validator built from the values just read.
        this.presentaErrores_Resultados(validador);
    }
    public void setPluginTransversalPolicy() {
        //El orden de entrada es: ActualPlugin, NextPlugin...
        Vector order = new Vector(12);
        order.add(this.vista.jK);
        order.add(this.vista.jP1);
        order.add(this.vista.jP2);
        order.add(this.vista.jNivelConfianza);
        if (this.vista.opcionTamMuestra.isSelected()) {
            order.add(this.vista.opcionTamMuestra);
        } else {
            order.add(this.vista.opcionPrecision);
        }
        order.add(this.vista.jMinimo);
        order.add(this.vista.jMaximo);
        order.add(this.vista.jInc);
        order.add(this.vista.botonCalcular);
        order.add(this.vista.botonLimpiar);
        order.add(this.vista.botonCerrar);
        order.add(this.vista.botonOcultar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        this.vista.setFocusTraversalPolicy(focuspolicy);
    }

    // EVENTOS PROPIOS
    void opcionTamMuestraItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // In sample-size mode the range fields hold precisions, so they use the 3-decimal
            // format.
            this.vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("PRECISIÓN ABSOLUTA"), new Object[]{})));
			reconfigurarCamposConFormato(vista.jMinimo,Formateador.formatoDecimales3);
	        reconfigurarCamposConFormato(vista.jMaximo,Formateador.formatoDecimales3);
	        reconfigurarCamposConFormato(vista.jInc,Formateador.formatoDecimales3);
            this.setPluginTransversalPolicy();
        }
    }
    void opcionPrecisionItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // In precision mode the range fields hold sample sizes, so they use the integer
            // format.
            this.vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA"), new Object[]{})));
			reconfigurarCamposConFormato(vista.jMinimo,Formateador.formatoEnteros);
	        reconfigurarCamposConFormato(vista.jMaximo,Formateador.formatoEnteros);
	        reconfigurarCamposConFormato(vista.jInc,Formateador.formatoEnteros);
            this.setPluginTransversalPolicy();
        }
    }
    void opcionTamMuestraKeyPressed(KeyEvent evt) {
        // The Down arrow moves both focus and selection to the precision option. The Up arrow
        // handler below does the reverse.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            this.vista.opcionPrecision.requestFocusInWindow();
            this.vista.opcionPrecision.setSelected(true);
        }
    }
    void opcionPrecisionKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            this.vista.opcionTamMuestra.requestFocusInWindow();
            this.vista.opcionTamMuestra.setSelected(true);
        }
    }
}
