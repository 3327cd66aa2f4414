/*
 * Drives a form that sizes a paired comparison of two proportions, either finding the number of
 * pairs needed for a range of powers or the power reached for a range of pair counts. Calculate
 * reads the form into fields and hands a validator to the inherited error-or-results handling.
 * calculaResultados fills the inherited result table from those fields, and presentaResultados
 * prints the inputs and that table, so it needs the table already built. The radio-button handlers
 * switch the range spinners between percent and integer formats and rebuild the focus order to
 * match.
 */
package selroNo.contrastesHipotesis.formularios;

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

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.ComparacionProporcionesEmparejadasCalculos;
import selroNo.contrastesHipotesis.validadores.ComparacionProporcionesValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

class ComparacionProporcionesEmparejadasController
extends ComunTamanosMuestraController
{
   /**
    * Localized text for labels and option names; option strings are looked up here both when set
    * and when compared, so they match.
    */
   private static final ResourceBundle bundle =
      MuestreoTamanosBundle.getBundle();
   /**
    * Kept typed as the concrete form so its widgets can be reached directly.
    */
   private ComparacionProporcionesEmparejadasForm vista;

   /**
    * Proportions are held as entered, in percent, and divided by 100 only when passed to the
    * calculator.
    */
   private double proporcion1, proporcion2;
   /**
    * Holds the localized name of the chosen mode, either the pairs text or the power text, and
    * selects the branch in calculaResultados and presentaResultados.
    */
   private String opcion;
   /**
    * Taken from the confidence-level field, so it holds the level (default 95) rather than an
    * error rate, and is passed to the calculator unscaled.
    */
   private double alpha;
   /**
    * Range to sweep: power in percent in pairs mode, a pair count in power mode.
    */
   private double minimo, maximo, incremento;

// -------------------------------------------------------------------------

   ComparacionProporcionesEmparejadasController( ComparacionProporcionesEmparejadasForm vista, Frame vistaParent )
   {
      super(vista, vistaParent) ;
      this.vista = vista;
      // Builds the tab order from whichever radio button is selected at this point.
      setPluginTransversalPolicy();
      // Puts the form into its default state: pairs mode, range 80 to 80 with step 0.
      botonLimpiarActionPerformed();
   }

   public void botonLimpiarActionPerformed()
   {
      vista.jProporcion2.setValue(0.);
      vista.jProporcion1.setValue(0.);
      vista.jNivelConfianza.setValue(95.);
      vista.opcionPares.setSelected(true);
      vista.jMaximo.setValue(80.);
      vista.jMinimo.setValue(80.);
      vista.jInc.setValue(0.);
   }

   /**
    * Builds one row per value in the minimo..maximo sweep, with the swept value in column 0 and
    * the computed value in column 1.
    */
   public String[][] calculaResultados()
   {
      // A step of zero or less becomes Double.MAX_VALUE so the sweep yields just the minimum; with
      // the defaults 80, 80 and 0 that is a single row for 80.
      double
         potencia = 0,
         inc = (incremento <= 0) ? Double.MAX_VALUE : incremento;

      long numPares;
      int
         numFils = 0,
         numCols = 2;

      // Counts rows with the same start, bound and step as the filling loops, so floating-point
      // accumulation yields identical counts and indices; e.g. 70 to 90 by 10 gives 70, 80, 90,
      // three rows, and minimo above maximo gives none.
      for(double i = minimo; i <= maximo; i += inc)
         ++numFils;

      resultados = new String[numFils][numCols];

      int numFila = 0;
      // If opcion matches neither mode, the rows are left holding nulls.
      if( opcion.equalsIgnoreCase(MessageFormat.format( bundle.getString("NÚMERO DE PARES"), new Object[0] )))
      {
         for (potencia = minimo; potencia <= maximo; potencia += inc)
         {
            ComparacionProporcionesEmparejadasCalculos calculos =
               new ComparacionProporcionesEmparejadasCalculos(
                  proporcion1 / 100, proporcion2 / 100, alpha, potencia / 100);
            numPares = calculos.getNumPares();

            resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia);
            resultados[numFila++][1] = Formateador.formatoEnteros.format(numPares);
         }
      }
      else if(opcion.equalsIgnoreCase(MessageFormat.format( bundle.getString("POTENCIAEMPAREJADAS"), new Object[0] )))
      {
         double numParesD = 0;
         for (numParesD = minimo; numParesD <= maximo; numParesD += inc)
         {
            ComparacionProporcionesEmparejadasCalculos calculos =
               new ComparacionProporcionesEmparejadasCalculos(
                  proporcion1 / 100, proporcion2 / 100, alpha, (long) numParesD);
            // The calculator's power is scaled to percent for display.
            potencia = calculos.getPotencia() * 100.;

            resultados[numFila][0] = Formateador.formatoEnteros.format((long) numParesD);
            resultados[numFila++][1] = Formateador.formatoDecimales1.format(potencia);
         }
      }
      return resultados;
   }

   public void presentaResultados()
   {
      Presentador presentadora = new Presentador(formPral);
      presentadora.setMetodo("ProporcionesEmparejadas");

      // The title appends the form's own title to the localized prefix.
      presentadora.presentaTitulo(MessageFormat.format( bundle.getString("TAMAÑOS DE MUESTRA. "), new Object[0] ) + vista.titulo);

      presentadora.insertaCadena(MessageFormat.format( bundle.getString("DATOS:"), new Object[0] ), "Tahoma", 12, Color.BLACK, true, false, false);
      presentadora.insertaCadena("                  ", "Tahoma", 12,
                                 Color.BLACK, false, false, false);

      final int numFilas = 4;
      String[] nombre_Campos = new String[numFilas];
      String[] valor_Campos = new String[numFilas];

      int nmFl = 0;
      // The first row is a heading with an empty value; the two population rows beneath it carry
      // the proportions.
      nombre_Campos[nmFl++] = MessageFormat.format( bundle.getString("PROPORCIÓN ESPERADA EN"), new Object[0] );
      nombre_Campos[nmFl++] = MessageFormat.format( bundle.getString("          POBLACIÓN 1:"), new Object[0] );
      nombre_Campos[nmFl++] = MessageFormat.format( bundle.getString("          POBLACIÓN 2:"), new Object[0] );
      nombre_Campos[nmFl++] = MessageFormat.format( bundle.getString("NIVEL DE CONFIANZA:"), new Object[0] );

      nmFl = 0;
      valor_Campos[nmFl++] = "";
      // Proportions are shown with three decimals and a percent sign, as entered.
      valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion1) + "%";
      valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(proporcion2) + "%";
      valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";

      presentadora.presentaDatos(nombre_Campos , valor_Campos, 200 , 150);

      presentadora.insertaSalto();
      presentadora.insertaSalto();
      presentadora.insertaCadena(MessageFormat.format( bundle.getString("RESULTADOS:"), new Object[0] ), "Tahoma", 12, Color.BLACK, true, false, false);
      presentadora.insertaCadena("                  ", "Tahoma", 12,
                                 Color.BLACK, false, false, false);

      String[] cbs = new String[2];
      int[] anchos;

      // Header order mirrors the columns written by calculaResultados: the swept quantity first;
      // the power column gets width 90 and the pair column 140 in both orders.
      if( opcion.equalsIgnoreCase( MessageFormat.format( bundle.getString("NÚMERO DE PARES"), new Object[0] )) )
      {
         cbs[0] =
            MessageFormat.format( bundle.getString("POTENCIA (%)"), new Object[0] );
         cbs[1] =
            MessageFormat.format( bundle.getString("NÚMERO DE PARES"), new Object[0] );
         anchos = new int[]{90, 140};
      }
      else
      {
         cbs[1] =
            MessageFormat.format( bundle.getString("POTENCIA (%)"), new Object[0] );
         cbs[0] =
            MessageFormat.format( bundle.getString("NÚMERO DE PARES"), new Object[0] );
         anchos = new int[]{140, 90};
      }

      presentadora.construyeCabecerasResultados(cbs, anchos);
      // Reads the table left by the last calculaResultados call.
      presentadora.construyeValoresResultados(resultados, anchos);
      presentadora.presentaResultados();

      presentadora.insertaSalto();
      presentadora.insertaSalto();
      presentadora = null;
   }
   public void botonAutomaticoActionPerformed(ActionEvent evt)
   {
   }

   /**
    * Captures the mode first because the validator and later calculations depend on it.
    */
   public void botonCalcularActionPerformed(ActionEvent evt)
   {
      // Obtener los valores
      if( vista.opcionPotencia.isSelected() )
         opcion = MessageFormat.format( bundle.getString("POTENCIAEMPAREJADAS"), new Object[0] );
      else if( vista.opcionPares.isSelected() )
         opcion = MessageFormat.format( bundle.getString("NÚMERO DE PARES"), new Object[0] );

      proporcion1 = getDoubleFrom( vista.jProporcion1 );
      proporcion2 = getDoubleFrom( vista.jProporcion2 );
      alpha = getDoubleFrom( vista.jNivelConfianza );
      minimo = getDoubleFrom( vista.jMinimo );
      maximo = getDoubleFrom( vista.jMaximo );
      incremento = getDoubleFrom( vista.jInc );

      // Validaciones
      ComparacionProporcionesValidador validador =
         new ComparacionProporcionesValidador(
            opcion,
            proporcion1, proporcion2,
            null, null,
            alpha,
            minimo, maximo, incremento, false);
      // The inherited handler receives the validator and shows either its errors or the results.
      presentaErrores_Resultados(validador);
   }

   public void setPluginTransversalPolicy()
   {
      // Capacity 11 matches the entries added: three inputs, one radio button, three range fields
      // and four buttons.
      Vector order = new Vector(11);
      order.add(vista.jProporcion1);
      order.add(vista.jProporcion2);
      order.add(vista.jNivelConfianza);

      // Only the selected radio button joins the cycle, so the order must be rebuilt whenever the
      // selection changes.
      if(vista.opcionPares.isSelected())
         order.add(vista.opcionPares);
      else
         order.add(vista.opcionPotencia);

      order.add(vista.jMinimo);
      order.add(vista.jMaximo);
      order.add(vista.jInc);
      order.add(vista.botonCalcular);
      order.add(vista.botonLimpiar);
      order.add(vista.botonCerrar);
      order.add(vista.botonOcultar);

      PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
      vista.setFocusTraversalPolicy(focuspolicy);
   }

   void opcionNumParesItemStateChanged(ItemEvent evt)
   {
      if (evt.getStateChange() == ItemEvent.SELECTED)
      {
         // Pairs mode sweeps power, so the range panel is titled in percent.
         vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format( bundle.getString("POTENCIA (%)"), new Object[0] )));
         // Reconfigurar los spinners de valores mínimo, máximo e incremento con
         // el formato asociado al seleccionado.
         reconfigurarCamposConFormato( vista.jMinimo,
                                       Formateador.formatoPorcentaje1 );
         reconfigurarCamposConFormato( vista.jMaximo,
                                       Formateador.formatoPorcentaje1 );
         reconfigurarCamposConFormato( vista.jInc,
                                       Formateador.formatoPorcentaje1 );
         // Resets the range to the same 80 to 80 default used on clearing; the step is left as it
         // was.
         vista.jMaximo.setValue(80);
         vista.jMinimo.setValue(80);
         setPluginTransversalPolicy();
      }
   }

   void opcionPotenciaItemStateChanged(ItemEvent evt)
   {
      if (evt.getStateChange() == ItemEvent.SELECTED)
      {
         // Power mode sweeps pair counts, so the range fields switch to whole numbers; their
         // current values are kept.
         vista.jPaneMaxMinInc.setBorder(BorderFactory.createTitledBorder(MessageFormat.format( bundle.getString("NÚMERO DE PARES"), new Object[0] )));
         // Reconfigurar los spinners de valores mínimo, máximo e incremento con
         // el formato asociado al seleccionado.
         reconfigurarCamposConFormato( vista.jMinimo, Formateador.formatoEnteros );
         reconfigurarCamposConFormato( vista.jMaximo, Formateador.formatoEnteros );
         reconfigurarCamposConFormato( vista.jInc, Formateador.formatoEnteros );
         setPluginTransversalPolicy();
      }
   }

   void opcionNumParesKeyPressed(KeyEvent evt)
   {
      // The down arrow moves focus and selection from the pairs option to the power option.
      if( evt.getKeyCode() == KeyEvent.VK_DOWN )
      {
         vista.opcionPotencia.requestFocusInWindow();
         vista.opcionPotencia.setSelected(true);
      }
   }

   void opcionPotenciaKeyPressed(KeyEvent evt)
   {
      // The up arrow mirrors the down-arrow handler, returning to the pairs option.
      if( evt.getKeyCode() == KeyEvent.VK_UP )
      {
         vista.opcionPares.requestFocusInWindow();
         vista.opcionPares.setSelected(true);
      }
   }
}
