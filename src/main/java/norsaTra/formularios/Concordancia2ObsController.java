package norsaTra.formularios;

import norsaTra.calculos.Concordancia2ObsCalculos;
import norsaTra.peldetro.ConcordanciaBundle;
import norsaTra.validadores.Concordancia2ObsValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.tablas.Grid2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableModel;

/**
 * Controlador de la ventana principal del plugin 'concordancia entre
 * dos observadores'
 *
 *
 */
class Concordancia2ObsController extends PluginController {

	/** Vista asociada con el controlador */
	private final Concordancia2ObsForm vista;

        /** Borde original del JSpinner, que se restaura cuando pierde el foco. */
        private final Border bordeSpins;

	/** Etiquetas de las filas y columnas de la tabla de clasificaciones. */
	private Object[] cabeceras1 = {"", "1", "2"};
	/** Contenido de la tabla de clasificaciones */
	private Object[][] datos1 = new Object[][]{
		{new Integer(1), new Integer(0), new Integer(0)},
		{new Integer(2), new Integer(0), new Integer(0)}};
	/** Contenido la segunda tabla, ponderaciones */
	private Object[][] datos2 = new Object[][]{
		{new Integer(1), new Double(1), new Double(0)},
		{new Integer(2), new Double(0), new Double(1)}};

	/** Grid que muestra las clasificaciones del acuerdo que debe calcularse */
	private Grid2 jTablaClasificaciones;
	/** Grid que muestra los pesos para el calculo de la concordancia */
	private Grid2 jTablaPonderaciones;

	/** Variables para almacenar los resultados. */
	private String acuerdoObservado = "";
	/**
	 * Each result holds a 4-decimal string, or "-" when the calculation returned NaN.
	 */
	private String acuerdoEsperado = "";
	private String estadisticoZ = "";
	private String valorP = "";
	private String kappa = "";
	private String errorEstandar = "";
	private String intervaloConfianzaIzq = "";
	private String intervaloConfianzaDch = "";
	// Informacion adicional cuando existen solamente dos categorias
	private String kappaMin;
	/**
	 * Set only when there are two categories; otherwise they keep earlier values and are not
	 * printed.
	 */
	private String kappaMax;

	/**
	 * Cadena donde se almacenan los mensajes de error que se producen al realizar
	 * los calculos de las diferentes medidas de asociacion.
	 */
	private String errorCalculos = "";

	private final ResourceBundle bundle = ConcordanciaBundle.getBundle();


	/**
	 * Crea el controlador de la vista
	 *
	 * @param vista vista con la que se enlaza
	 * @param vistaParent Frame padre de la vista
	 */
	Concordancia2ObsController(Concordancia2ObsForm vista, Frame vistaParent) {
		super(vista, vistaParent);

		this.vista = vista;
		addTabladatos1();

		actualizarMatrizDePesos();

		// Saved so that losing focus restores the spinner's own border after the dark focus
		// border.
		bordeSpins = vista.jSpinnerCategorias.getBorder();
	}


	/**
	 * Restablece los valores iniciales de los controles del formulario
	 *
	 */
	public void botonLimpiarActionPerformed() {
          // The spinner is set to 2 before datos1 is reset and the grid rebuilt, so the rebuilt
          // table has the 2x2 size and all counts back at zero.
          vista.jSpinnerCategorias.setValue(2);
          vista.checkPonderar.setSelected(false);
          vista.comboPonderar.setSelectedIndex(2);
          cabeceras1 = new Object[]{"", "1", "2"};
          datos1 = new Object[][]{
            {new Integer(1), new Integer(0), new Integer(0)},
            {new Integer(2), new Integer(0), new Integer(0)}};
          addTabladatos1();
          limpiarDatos2();
          vista.jNivelConfianza.setValue(95.0);
	}

    public void limpiarDatos2() {
        datos2 = new Object[][]{
          {new Integer(1), new Double(1), new Double(0)},
          {new Integer(2), new Double(0), new Double(1)}};
        // The weights grid is rebuilt from the spinner and combo box, not from datos2; datos2 is
        // replaced again on each calculation.
        actualizarMatrizDePesos();
    }

	/**
	 * Realiza el calculo de las diferentes medidas de asociacion requeridas por el usuario.
	 *
	 */
	public String[][] calculaResultados() {
		double nivelConfianza;
		int numeroCategorias;
		long[][] clasificaciones;
		double[][] ponderaciones;

		nivelConfianza = getDoubleFrom(vista.jNivelConfianza);
		numeroCategorias = ((Integer) vista.jSpinnerCategorias.getValue()).intValue();
		clasificaciones = new long[numeroCategorias][numeroCategorias];
		ponderaciones = new double[numeroCategorias][numeroCategorias];
		for (int i = 0; i < numeroCategorias; i++) {
			for (int j = 0; j < numeroCategorias; j++) {
				// Column 0 of datos1 and datos2 is the row label, hence j + 1; counts must be
				// Integer and weights Double or the casts fail.
				clasificaciones[i][j] = ((Integer) this.datos1[i][j + 1]).intValue();
				ponderaciones[i][j] = ((Double) this.datos2[i][j + 1]).doubleValue();
			}
		}

		Concordancia2ObsCalculos calculos = new Concordancia2ObsCalculos(nivelConfianza,
				numeroCategorias, clasificaciones, ponderaciones);

		// Formatos para los resultados
		NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
		formato4Decimales.setMaximumFractionDigits(4);
		formato4Decimales.setMinimumFractionDigits(4);

		// Reset so field names from a previous calculation are not reported again.
		errorCalculos = "";

		// Comprobamos si ha detectado algún error en los datos de entrada
		double kappaDb = calculos.getKappa();
		// Double.compare treats NaN as equal to NaN, so this test is true exactly when the result
		// is NaN; a plain == against Double.NaN would never be true.
		if (Double.compare(kappaDb, Double.NaN) == 0) {
			this.añadeErrorEnCampo("Kappa");
			this.kappa = "-";
		} else {
			this.kappa = formato4Decimales.format(kappaDb);
		}
                
                // Información adicional de kappa
                if (numeroCategorias == 2) {
                  // Minimum and maximum kappa are computed only for two categories, matching the k
                  // == 2 check in presentaResultados.
                  this.kappaMin = formato4Decimales.format(calculos.getKappaMin());
                  this.kappaMax = formato4Decimales.format(calculos.getKappaMax());
                }
                
		// Errores estandar

		double eeDb = calculos.getErrorEstandar(kappaDb);
		if (Double.compare(eeDb, Double.NaN) == 0) {
			this.añadeErrorEnCampo(bundle.getString("Concordancia2ObsController.mensaje4"));
			this.errorEstandar = "-";
		} else {
			this.errorEstandar = formato4Decimales.format(eeDb);
		}

		//Intervalos de Confianza
		//Izquierdo

		double iciDb = calculos.getIntervaloConfianzaIzq();
		if (Double.compare(iciDb, Double.NaN) == 0) {
			this.añadeErrorEnCampo(bundle.getString("norsaTraController.mensaje5"));
			this.intervaloConfianzaIzq = "-";
		} else {
			this.intervaloConfianzaIzq = formato4Decimales.format(iciDb);
		}

		//Derecho

		double icdDb = calculos.getIntervaloConfianzaDch();
		if (Double.compare(icdDb, Double.NaN) == 0) {
			this.añadeErrorEnCampo(bundle.getString("norsaTraController.mensaje5"));
			this.intervaloConfianzaDch = "-";
		} else {
			this.intervaloConfianzaDch = formato4Decimales.format(icdDb);
		}

		double aoDb = calculos.getAcuerdoObservado();
		if (Double.compare(aoDb, Double.NaN) == 0) {
			this.añadeErrorEnCampo(bundle.getString("Concordancia2ObsController.mensaje1"));
			this.acuerdoObservado = "-";
		} else {
			this.acuerdoObservado = formato4Decimales.format(aoDb);
		}

		double aeDb = calculos.getAcuerdoEsperado();
		if (Double.compare(aeDb, Double.NaN) == 0) {
			this.añadeErrorEnCampo(bundle.getString("Concordancia2ObsController.mensaje2"));
			this.acuerdoEsperado = "-";
		} else {
			this.acuerdoEsperado = formato4Decimales.format(aeDb);
		}

		double estadisticozDb = calculos.getEstadisticoZ(kappaDb);
		if (Double.compare(estadisticozDb, Double.NaN) == 0) {
			this.añadeErrorEnCampo(bundle.getString("norsaTraController.mensaje6"));
			this.estadisticoZ = "-";
		} else {
			this.estadisticoZ = formato4Decimales.format(estadisticozDb);
		}

		// valor p
		double valorpDb = calculos.getValor_p(kappaDb);
		if (Double.compare(valorpDb, Double.NaN) == 0) {
			this.añadeErrorEnCampo(bundle.getString("Concordancia2ObsController.mensaje11"));
			this.valorP = "-";
		} else {
			this.valorP = formato4Decimales.format(valorpDb);
		}

		// Se avisa de los campos que no se han podido calcular
		if (!this.errorCalculos.trim().equalsIgnoreCase("")) {
			String mensaje = this.errorCalculos + ": " + bundle.getString("Concordancia2ObsController.mensaje10");
			JOptionPane.showMessageDialog(this.vista, mensaje, bundle.getString("norsaTraController.mensaje1"), JOptionPane.INFORMATION_MESSAGE);
		}

		// The results are left in the fields that presentaResultados reads; the return value is
		// always null.
		return null;
	}

	/**
	 * Se encarga de establecer los datos del informe
	 *
	 */
	public void presentaResultados() {
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("Concordancia2Obs2MCat");

		// Insertamos el titulo seleccionado por la usuario
		presentadora.presentaTitulo(this.vista.titulo);

		// Insertamos las tablas de datos
		// Primero la tabla de clasificaciones
		int[] anchos;
                String personalizados = this.bundle.getString("personalizados");
		// The custom weights table is printed only when weighting is on and the custom option is
		// chosen.
		boolean mostrarTablaPonderacionesPersonalizada = this.vista.checkPonderar.isSelected() && this.vista.comboPonderar.getSelectedItem().equals(personalizados);
                presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje2") + "\n\n",
                                "Tahoma", 12, Color.BLACK, true, false, false);
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                
		String[] cabs = new String[this.cabeceras1.length];
		anchos = new int[this.cabeceras1.length];
		for (int i = 0; i < this.cabeceras1.length; i++) {
			cabs[i] = this.cabeceras1[i].toString();
                          anchos[i] = 60;
		}
        presentadora.construyeCabecerasResultados(cabs, anchos);

		String[][] datos = new String[this.datos1.length][this.datos1[0].length];
		for (int i = 0; i < this.datos1.length; i++) {
			for (int j = 0; j < this.datos1[0].length; j++) {
				datos[i][j] = datos1[i][j].toString();

				//Insertamos espacios para separar la primera columna del resto
				if (j == 0) {
					// Row labels are padded with one space on each side to separate them from the
					// counts.
					datos[i][j] = " " + datos1[i][j].toString() + " ";
				}
			}
		}

		//Presentamos los datos de la primera tabla

		if (mostrarTablaPonderacionesPersonalizada) {
			presentadora.insertaCadena(bundle.getString("Concordancia2ObsController.mensaje13"),
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
                        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		}
		presentadora.construyeValoresResultados(datos, anchos, 12, true);
		presentadora.presentaResultados();

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Segunda tabla (ponderaciones)

		if (mostrarTablaPonderacionesPersonalizada) {

			DecimalFormat comaFlotanteFormat = new DecimalFormat();
			DecimalFormatSymbols custom = new DecimalFormatSymbols();
			// Weights are printed with a comma as decimal separator and exactly two decimals, e.g.
			// 0.5 gives "0,50" and 1 gives "1,00"; column 0 keeps its row number.
			custom.setDecimalSeparator(',');
			comaFlotanteFormat.setDecimalFormatSymbols(custom);
			comaFlotanteFormat.setMinimumFractionDigits(2);
			comaFlotanteFormat.setMaximumFractionDigits(2);
			comaFlotanteFormat.setMinimumIntegerDigits(1);

			// Construimos la cadena para la tabla de ponderaciones (datos2)
			datos = new String[this.datos2.length][this.datos1[0].length];
			for (int i = 0; i < this.datos1.length; i++) {
				for (int j = 0; j < this.datos2[0].length; j++) {
					datos[i][j] = datos2[i][j].toString();

					if (j != 0) {
						datos[i][j] = " " + comaFlotanteFormat.format(datos2[i][j]) + " ";
					}
				}
			}
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(bundle.getString("Concordancia2ObsController.mensaje7"),
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
                        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.construyeCabecerasResultados(cabs, anchos);
			presentadora.construyeValoresResultados(datos, anchos, 12, true);
			presentadora.presentaResultados();

			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		// Información de los parámetros de cálculo seleccionados por el usuario
		String[] nombre_Campos = new String[3];
		nombre_Campos[0] = bundle.getString("LabelNivelConfianza.Text");
		nombre_Campos[1] = bundle.getString("LabelNumeroCategorias.Text");
		nombre_Campos[2] = bundle.getString("Concordancia2ObsController.mensaje5");

		String[] valor_Campos = new String[3];
		valor_Campos[0] = this.vista.jNivelConfianza.getText() + "%";
		Integer k = ((Integer) this.vista.jSpinnerCategorias.getValue());
		valor_Campos[1] = k.toString();
		valor_Campos[2] = bundle.getString("Concordancia2ObsController.mensaje6");
		// Without weighting the report shows the no-weighting text; otherwise it shows the weights
		// label and the chosen scheme.
		if (this.vista.checkPonderar.isSelected()) {
			valor_Campos[2] = bundle.getString("LabelPesos.Text") + " " + this.vista.comboPonderar.getSelectedItem();
		}
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 115);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Primera tabla de resultados
		presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje3") + "\n\n",
				"Tahoma", 12, Color.BLACK, true, false, false);
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		//poblamos los resultados
		nombre_Campos = new String[2];
		nombre_Campos[0] = bundle.getString("Concordancia2ObsController.mensaje1") + ":";
		nombre_Campos[1] = bundle.getString("Concordancia2ObsController.mensaje2") + ":";

		valor_Campos = new String[2];
		valor_Campos[0] = this.acuerdoObservado;
		valor_Campos[1] = this.acuerdoEsperado;
		//formateamos la ventana para obtener la presentacion de resultados
		presentadora.presentaDatos(nombre_Campos, valor_Campos);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		//Segunda tabla de resultados
		cabs = new String[3];
		cabs[0] = "Kappa";

		cabs[1] = bundle.getString("Concordancia2ObsController.mensaje4") + "*";
		cabs[2] = bundle.getString("norsaTraController.mensaje5") + " (" + this.vista.jNivelConfianza.getText() + "%)";

		//poblamos los resultados
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		// The interval header is 150 wide so it spans the lower and upper bound value cells, 2 x
		// 75, while the row below has four 75-wide cells.
		presentadora.construyeCabecerasResultados(cabs, new int[]{3 * 25, 3 * 25, 3 * 50});
		presentadora.construyeValoresResultados(new String[][]{{this.kappa, this.errorEstandar,
						this.intervaloConfianzaIzq, this.intervaloConfianzaDch}}, new int[]{75, 75, 75, 75});
		//formateamos la ventana para obtener la presentacion de resultados
		presentadora.presentaResultados();

		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena("*" + bundle.getString("Concordancia2ObsController.mensaje3"),
				"Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
                
                // Información adicional cuando se tratan de dos categorías (Kappa min y max)
                if (k.intValue() == 2) {
                  presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                  nombre_Campos = new String[2];
                  nombre_Campos[0] = bundle.getString("Concordancia2ObsController.mensaje8");
                  nombre_Campos[1] = bundle.getString("Concordancia2ObsController.mensaje9");

                  valor_Campos = new String[2];
                  valor_Campos[0] = this.kappaMin;
                  valor_Campos[1] = this.kappaMax;
                  //formateamos la ventana para obtener la presentacion de resultados
                  presentadora.presentaDatos(nombre_Campos, valor_Campos);
                  presentadora.insertaSalto();
                  presentadora.insertaSalto();
                }
                

		//Tercera tabla de resultados
		presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje7") + "\n\n",
				"Tahoma", 12, Color.black, true, false, false);
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		cabs = new String[2];
		cabs[0] = bundle.getString("norsaTraController.mensaje6");
		cabs[1] = bundle.getString("Concordancia2ObsController.mensaje11");
		presentadora.construyeCabecerasResultados(cabs, new int[]{150, 75});
		presentadora.construyeValoresResultados(new String[][]{{this.estadisticoZ, this.valorP}}, new int[]{150, 75});

		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
	}

	public void botonAutomaticoActionPerformed(ActionEvent evt) {
	}


	public void setPluginTransversalPolicy() {
		Vector order = new Vector(7);

		order.add(this.vista.jSpinnerCategorias);
                order.add(this.vista.checkPonderar);
		// The weights combo box joins the focus cycle only while tab 1 is selected.
		if (this.vista.panelEtiquetas.getSelectedIndex()==1)
                  order.add(this.vista.comboPonderar);
                order.add(this.vista.jNivelConfianza);
		order.add(this.vista.botonCalcular);
		order.add(this.vista.botonLimpiar);
		order.add(this.vista.botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		this.vista.setFocusTraversalPolicy(focuspolicy);
	}

        /**
	 * Libera los recursos del asistente y sus controladores
	 *
	 */
	@Override
	public void liberarAsistente() {
	}


	/**
	 * Crea la tabla de clasificaciones
	 */
	private void addTabladatos1() {
		int categorias = ((Integer) this.vista.jSpinnerCategorias.getValue()).intValue();

		// Obtenemos las cabeceras y datos correspondientes
		this.cabeceras1 = this.generarCabeceras(categorias);
		// generardatos1 copies from the current datos1, so it must run before datos1 is replaced;
		// going from 2 to 3 categories keeps the 2x2 counts and zero-fills the third row and
		// column.
		this.datos1 = this.generardatos1(categorias);

		// Creamos la tabla
		if (jTablaClasificaciones != null) {
			this.vista.panelTablaClasificaciones.remove(jTablaClasificaciones);
		}


		// Cell size divides the panel by the categories plus the label column, capped at 8; with 3
		// categories and a 402-pixel-wide panel each cell is (402 - 2) / 4 = 100 wide.
		int c = 8;
		if (categorias < 7) {
			c = categorias + 1;
		}

		int ancho = (this.vista.panelTablaClasificaciones.getWidth() - 2) / c;
		int alto = (this.vista.panelTablaClasificaciones.getHeight() - 2) / c;

		this.jTablaClasificaciones = new Grid2(ancho, alto, null, cabeceras1, datos1);
		this.jTablaClasificaciones.setSize(this.vista.panelTablaClasificaciones.getWidth(),
				this.vista.panelTablaClasificaciones.getHeight());
		this.jTablaClasificaciones.establecerFormatoEnteros();

		this.vista.panelTablaClasificaciones.add(this.jTablaClasificaciones);

		// Se conmuta dos veces el estado de la pestaña 1, que queda como estaba.
		this.vista.panelEtiquetas.setEnabledAt(1, !this.vista.panelEtiquetas.isEnabledAt(1));
		this.vista.panelEtiquetas.setEnabledAt(1, !this.vista.panelEtiquetas.isEnabledAt(1));

	}

        /**
         * Pinta de gris oscuro el borde del JSpinner cuando obtiene el foco.
         *
         * @param evt Evento del foco
         */
        void jSpinnerCategoriasFocusGained(FocusEvent evt) {
          JSpinner fuente = (JSpinner) evt.getComponent();
          fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY,2));
        }

        /**
         * Devuelve el borde inicial al JSpinner cuando pierde el foco.
         *
         * @param evt Evento de perdida del foco
         */
        void jSpinnerCategoriasFocusLost(FocusEvent evt) {
          JSpinner fuente = (JSpinner) evt.getComponent();
          fuente.setBorder(this.bordeSpins);
        }


	/**
	 * Reacciona al cambiar el número de categorías.
	 * @param evt Evento del JSpinner
	 */
	void jSpinnerCategoriasStateChanged(ChangeEvent evt) {

		// Ends any cell edit in progress before the classification grid is discarded and rebuilt.
		jTablaClasificaciones.getTablaMovil().editingStopped(null);
		int categorias = ((Integer) this.vista.jSpinnerCategorias.getValue()).intValue();

		addTabladatos1();
		// With two categories weighting is switched off and cannot be chosen.
		if (categorias == 2) {
			this.vista.checkPonderar.setSelected(false);
			this.vista.checkPonderar.setEnabled(false);
		} else {
			this.vista.checkPonderar.setEnabled(true);
		}

		actualizarMatrizDePesos();
	}


	/**
	 * Reacciona cuando se le pide el foco al JCheckBox.
	 * @param evt Evento del JCheckBox
	 */
	void checkPonderarFocusGained(FocusEvent evt) {
		// A disabled check box passes focus on to the confidence level field.
		if (!this.vista.checkPonderar.isEnabled()) {
			this.vista.jNivelConfianza.requestFocusInWindow();
		}
	}


	/**
	 * Reacciona al cambiar el estado del JCheckBox "Ponderar".
	 * @param evt Evento del JCheckBox
	 */
	void checkPonderarItemStateChanged(ItemEvent evt) {

		// Checking the box picks the Cicchetti scheme by default and enables the weights tab.
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			this.establecerMatrizCicchetti();
			this.vista.panelEtiquetas.setEnabledAt(1, true);
		} else {
			this.vista.comboPonderar.setSelectedIndex(0);
                        // The first tab is selected before the weights tab is disabled, so the
                        // view does not stay on a disabled tab.
                        this.vista.panelEtiquetas.setSelectedIndex(0);
			this.vista.panelEtiquetas.setEnabledAt(1, false);
		}

		// Rebuilt because the combo box belongs in the focus order only while the weights tab is
		// shown.
		this.setPluginTransversalPolicy();
	}


	/**
	 * Reacciona cuando el usuario elige un tipo distinto de ponderación.
	 * Calcula la matriz de ponderación y se la muestra al usuario.
	 * @param evt Evento del JComboBox
	 */
	void comboPonderarItemStateChanged(ItemEvent evt) {
		String tipo = (String) this.vista.comboPonderar.getSelectedItem();
		String etiquetaOpcionPersonalizado = bundle.getString("ComboPesos.mensaje3");

		// For custom weights the identity is first written into the grid on screen, and
		// actualizarMatrizDePesos then reads it back through getPesosPersonalizados, so a custom
		// matrix starts from the identity rather than from the previous scheme's weights.
		if (tipo.equalsIgnoreCase(etiquetaOpcionPersonalizado)) {
			// ponemos los datos por defecto:
			// cuando el usuario escoge la opcion personalizados
			this.introducirEnTablaLaMatrizIdentidad();
		}
		this.actualizarMatrizDePesos();

	}


	/**
	 * Se utiliza para escribir en la tabla la matriz de pesos identidad
	 * en el caso en que el usuario quiera introducir en ella pesos personalizados.
	 * De esta manera se evita leer datos erroneos de la tablas
	 */
	protected void introducirEnTablaLaMatrizIdentidad() {
		TableModel modelo = jTablaPonderaciones.getTablaMovil().getModel();
		int numeroFilas = modelo.getRowCount();
		int numeroColumnas = modelo.getColumnCount();

		for (int fila = 0; fila < numeroFilas; fila++) {
			for (int columna = 0; columna < numeroColumnas; columna++) {
				// valor is a double so the model receives a Double; getPesosPersonalizados and
				// calculaResultados cast cells to Double, and an Integer there would throw
				// ClassCastException.
				double valor = (fila == columna) ? 1 : 0;
				modelo.setValueAt(valor, fila, columna);
			}
		}
	}


	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Métodos auxiliares utilizados por los controladores de los sub-formularios
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Genera las cabeceras para la tabla de clasificaciones en funcion del numero de categorias elegido.
	 * @param categorias numero de categorias
	 * @return cabeceras para la tabla de clasificacoones
	 */
	private Object[] generarCabeceras(int categorias) {
		// For 3 categories the headers are {"", "1", "2", "3"}; the empty first entry sits over
		// the row-label column.
		Object[] cabeceras = new Object[categorias + 1];
		for (int i = 0; i <= categorias; i++) {
			if (i == 0) {
				cabeceras[i] = "";
			} else {
				cabeceras[i] = String.valueOf(i);
			}
		}

		return cabeceras;
	}


	/**
	 * Genera los datos para la tabla de clasificaciones, conservando los valores
	 * existentes y rellenando con ceros las celdas nuevas.
	 * @param categorias numero de categorias
	 * @return datos de tabla de clasificaciones
	 *
	 */
	private Object[][] generardatos1(int categorias) {
		Object[][] datos = new Object[categorias][categorias + 1];
		for (int i = 0; i < categorias; i++) {
			for (int j = 0; j < categorias + 1; j++) {
				if (j == 0) {
					datos[i][j] = new Integer(i + 1);
				} else {
					// Cells outside the previous table throw and become 0; when the count shrinks,
					// the extra rows and columns are dropped.
					try {
						datos[i][j] = datos1[i][j];
					} catch (ArrayIndexOutOfBoundsException ex) {
						datos[i][j] = new Integer(0);
					}

				}
			}
		}

		return datos;
	}


	/**
	 * Genera los datos de la tabla de ponderaciones para el tipo de ponderacion elegido
	 * por el usuario.
	 * @param categorias numero de categorias
	 * @param tipo tipo de ponderacion
	 * @return datos de la tabla de ponderaciones
	 */
	private Object[][] generarPesos(int categorias, String tipo) {
		double[][] pesos;

		if (tipo.equalsIgnoreCase(bundle.getString("ComboPesos.mensaje1"))) {
			pesos = Concordancia2ObsCalculos.getPesosCicchetti(categorias);
		} else if (tipo.equalsIgnoreCase(bundle.getString("ComboPesos.mensaje2"))) {
			pesos = Concordancia2ObsCalculos.getPesosCuadraticos(categorias);
		} else { // Pesos personalizados. Se leen de la tabla
			pesos = this.getPesosPersonalizados(categorias);

		}

		return this.normalizarPesos(pesos);
	}

	/**
	 * Recibe una matriz de pesos para la tabla de ponderaciones y la transforma en la
	 * matriz de datos que se muestra en la tabla.
	 *
	 * @param pesos matriz de pesos
	 * @return datos de la tabla con la columna de numeracion
	 */
	protected Object[][] normalizarPesos(double[][] pesos) {

		// The row count is taken as the number of categories, so each row of pesos needs at least
		// that many columns.
		int categorias = pesos.length;
		Object[][] datos = new Object[categorias][categorias + 1];

		for (int i = 0; i < categorias; i++) {
			for (int j = 0; j < categorias + 1; j++) {
				if (j == 0) {
					// Column 0 holds the 1-based row number and weights shift one column right,
					// e.g. {{1, 0.5}, {0.5, 1}} becomes {{1, 1.0, 0.5}, {2, 0.5, 1.0}}; the
					// weights stay Double for the casts in calculaResultados.
					datos[i][j] = new Integer(i + 1);
				} else {
					datos[i][j] = pesos[i][j - 1];

				}
			}
		}

		return datos;
	}


	/**
	 * Gira un JLabel 90 grados mediante una transformación afín.
	 * @param label JLabel a girar
	 */
	void girarTextoLabel(JLabel label) {
		// The translation uses the label's current size, so the label needs to be laid out first;
		// rotating by -PI / 2 makes the text read from bottom to top.
		AffineTransform at = label.getFont().getTransform();
		at.translate(label.getWidth(), label.getHeight() / 2);
		at.rotate(-Math.PI / 2);
		Font font = label.getFont().deriveFont(at);
		label.setFont(font);
	}


	/**
	 * Anyade un campo en la cadena de campos con error la primera vez que se produce 
	 * @param campo nombre del campo
	 */
	private void añadeErrorEnCampo(String campo) {
		if (this.errorCalculos.trim().equalsIgnoreCase("")) {
			this.errorCalculos = campo;
		} else if (!this.errorCalculos.contains(campo)) {
			this.errorCalculos = this.errorCalculos + ", " + campo;
		}

	}


	/**
	 * Muestra la tabla de ponderaciones con el contenido adecuado
	 * teniendo en cuenta:
	 * -El número de categorías
	 * -El tipo de ponderación seleccionado
	 */
	private void actualizarMatrizDePesos() {

		boolean personalidadosSel = this.vista.comboPonderar.getSelectedItem().equals(bundle.getString("ComboPesos.mensaje3"));

		int categorias = ((Integer) this.vista.jSpinnerCategorias.getValue()).intValue();
		String tipo = (String) this.vista.comboPonderar.getSelectedItem();
		this.cabeceras1 = this.generarCabeceras(categorias);
		// generarPesos runs while the old grid is still in place, because for custom weights it
		// reads the values from that grid; removing it first would lose them.
		Object[][] pesosAEstablecer = this.generarPesos(categorias, tipo);

		// Se destruye la tabla de pesos anterior reemplazándola por una nueva
		if (jTablaPonderaciones != null) {
			this.vista.panelTablaPonderaciones.remove(jTablaPonderaciones);
		}


		int c = 8;
		if (categorias < 7) {
			c = categorias + 1;
		}

		int ancho = (this.vista.panelTablaPonderaciones.getWidth() - 2) / c;
		int alto = (this.vista.panelTablaClasificaciones.getHeight() - 2) / c;

		this.jTablaPonderaciones = new Grid2(ancho, alto, null, cabeceras1, pesosAEstablecer);
		// The weights grid is editable only for custom weights; computed schemes are shown
		// read-only.
		if (!personalidadosSel) {
			this.jTablaPonderaciones.getTablaMovil().setEnabled(false);

		}
		this.jTablaPonderaciones.setSize(this.vista.panelTablaPonderaciones.getWidth(), this.vista.panelTablaPonderaciones.getHeight());
		this.jTablaPonderaciones.establecerFormatoDecimales(2);

		this.vista.panelTablaPonderaciones.add(this.jTablaPonderaciones);

		// Se conmuta dos veces el estado de la pestaña 0, que queda como estaba.
		this.vista.panelEtiquetas.setEnabledAt(0, !this.vista.panelEtiquetas.isEnabledAt(0));
		this.vista.panelEtiquetas.setEnabledAt(0, !this.vista.panelEtiquetas.isEnabledAt(0));
	}


	/**
	 * Obtiene los pesos personalizados introducidos en la tabla de ponderaciones,
	 * con el número de categorías dado: las celdas que la tabla no tiene toman la
	 * matriz identidad
	 * @param categorias numero de categorias
	 * @return matriz de pesos leida de la tabla
	 */
	private double[][] getPesosPersonalizados(int categorias) {
		// Recorremos la tabla que debe estar en uso.
		TableModel modelo = jTablaPonderaciones.getTablaMovil().getModel();
		int numeroFilas = Math.min(categorias, modelo.getRowCount());
		int numeroColumnas = Math.min(categorias, modelo.getColumnCount());

		double[][] pesosPersonalizados = Concordancia2ObsCalculos.getMatrizIdentidad(categorias);
		for (int i = 0; i < numeroFilas; i++) {
			for (int j = 0; j < numeroColumnas; j++) {

				pesosPersonalizados[i][j] = ((Double) modelo.getValueAt(i, j)).doubleValue();
			}
		}
		return pesosPersonalizados;
	}

	/**
	 * Establece la matriz de Cicchetti como el tipo elegido en el panelEtiquetas de pesos.
	 */
	private void establecerMatrizCicchetti() {
		this.vista.comboPonderar.setSelectedItem(bundle.getString("ComboPesos.mensaje1"));
	}


        /**
   * Accion a realizar cuando se pulsa el boton calcular del formulario
   * @param evt evento del boton
   */
  public void botonCalcularActionPerformed(ActionEvent evt) {
          // Extraemos los datos necesarios para realizar los calculos
          double nivelConfianza = getDoubleFrom(this.vista.jNivelConfianza);

          // datos2 is refreshed from the current choice before validation, so the checks and the
          // calculation use the weights now selected rather than those of an earlier run.
          this.datos2= obtenerPesosSeleccionados();

          Concordancia2ObsValidador validador = new Concordancia2ObsValidador(nivelConfianza, this.datos1, this.datos2);

          // Mostramos los errores y resultados asociados
          presentaErrores_Resultados(validador);
  }

  /**
   * Obtiene como array de dos dimensiones los pesos que han sido seleccionados por el usuario.
   *
   * @return datos de la tabla de pesos seleccionados
   */
  protected Object[][] obtenerPesosSeleccionados() {
    Object[][] pesos;
		int numeroCategorias = ((Integer) this.vista.jSpinnerCategorias.getValue()).intValue();

		if (this.vista.checkPonderar.isSelected()) {
			pesos = this.generarPesos(numeroCategorias, (String) this.vista.comboPonderar.getSelectedItem());
		} else {
			// Without weighting the identity matrix is used, so only exact agreement on the
			// diagonal counts.
			pesos = this.normalizarPesos( Concordancia2ObsCalculos.getMatrizIdentidad(numeroCategorias));
		}

                return pesos;
     
  }
}
