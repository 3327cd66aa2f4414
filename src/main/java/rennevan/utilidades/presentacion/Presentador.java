package rennevan.utilidades.presentacion;

import rennevan.formularios.RennevanForm;
import rennevan.peldetro.EntornoRennevanBundle;
import rennevan.subsistemas.undoRedo.UndoAdaptadora;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.jfree.chart.JFreeChart;

/**
 * Appends output to the end of the editor's styled document: titles, file information, key-value
 * tables, combined result tables and charts. Result tables are first built with the construye
 * methods and only inserted later by presentaResultados.
 */
public class Presentador {

    private final static ResourceBundle bundle = EntornoRennevanBundle.getBundle();

    // Documento seleccionado
    private RennevanForm editor;
    /**
     * Taken once from the editor in the constructor; every insertion goes to its current end.
     */
    private DefaultStyledDocument documento;
    // Variables para la presentación de tablas
    private JTable tablaCabeceras;
    /**
     * Held between construyeValoresResultados and presentaResultados; a second construye call
     * before presenting replaces the earlier table.
     */
    private JTable tablaResultados;
    /**
     * Nesting state shared by envolver during one presentaTablaCombinada call; presentaContenedor
     * resets all three afterwards.
     */
    private JPanel contenedor;
    private int anchoEnvoltura, altoEnvoltura;
    // Método de cálculo (para etiquetado de tablas)
    private String metodo;
    // Atributos para tablas
    private AttributeSet atributosTabla;

    /**
     * Same name that insertaGrafico gives to the chart panel.
     */
    public static String nombrePanelImagen = "panelImagen";

    /**
     * Constructor.
     * @param editor Formulario de presentación de resultados.
     */
    public Presentador(RennevanForm editor) {
        this.editor = editor;
        this.documento = editor.getDocumento();
        // Aplicamos los atributos a la tabla
        SimpleAttributeSet atributosTabla = new SimpleAttributeSet();
        atributosTabla.addAttribute(StyleConstants.Family,"Tahoma");
        atributosTabla.addAttribute(StyleConstants.FontSize, 12);
        atributosTabla.addAttribute(StyleConstants.Foreground, Color.BLACK);
        atributosTabla.addAttribute(StyleConstants.Bold, false);
        atributosTabla.addAttribute(StyleConstants.Underline, false);
        atributosTabla.addAttribute(StyleConstants.Italic, false);
        this.atributosTabla = atributosTabla;
    }

    /**
     * Corrige el nombre del método mostrado en el nombre de las tablas presentadas.
     * @param metodo Nombre del método.
     */
    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

    /**
     * Presentación del título de la ventana.
     *
     * @param titulo Título
     */
    public void presentaTitulo(String titulo) {

        try {
            // Undo recording stays blocked for the whole title insertion; the finally block
            // unblocks it even when insertion fails.
            UndoAdaptadora.setEditsBolqueados();
            String t = titulo;
            // Añadimos el número del cálculo
            t = "[" + editor.notificarCalculo() + "]" + " " + t;
            // For example, titulo "Resultados" with a calculation number 3 gives "[3]
            // Resultados:".
            String contenido = t + ":";
            SimpleAttributeSet atributos = new SimpleAttributeSet();
            atributos.addAttribute(StyleConstants.Family,"Tahoma");
            atributos.addAttribute(StyleConstants.FontSize, 14);
            atributos.addAttribute(StyleConstants.Foreground, Color.BLACK);
            atributos.addAttribute(StyleConstants.Bold, true);
            atributos.addAttribute(StyleConstants.Underline, false);
            atributos.addAttribute(StyleConstants.Italic, false);
            documento.insertString(documento.getLength(), contenido, atributos);
            // Two breaks leave an empty line between the title and what follows.
            insertaSalto();
            insertaSalto();
        } catch (BadLocationException ex) {
            Logger.getLogger(Presentador.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
            UndoAdaptadora.setEditsDesbloqueados();
        }
    }

    /**
     * Presentación de la información del archivo de trabajo, tabla y variables de cálculo.
     * @param archivoTrabajo Nombre archivo.
     * @param tablaTrabajo Nombre tabla.
     * @param mapaSeleccion Mapa de la selección espacio-tiempo realizada sobre el archivo.
     * @param camposContiene Array con los nombres de los campos usados como <code>String</code>
     */
    public void presentaInfoArchivo(String archivoTrabajo, String tablaTrabajo, HashMap<String, String> mapaSeleccion,
                                    String... camposContiene) {
        presentaInfoArchivo(archivoTrabajo, tablaTrabajo, null, mapaSeleccion, camposContiene);
    }

    /**
     * Presentación de la información del archivo de trabajo, tabla y variables de cálculo
     * cuando se trata de una entrada automática de datos.
     *
     * @param nombreArchivo Nombre archivo.
     * @param nombreTabla Nombre de la tabla.
     * @param idEntrada Id entrada (null en el caso de que sea una entrada automática sin id).
     * @param mapaSeleccion Mapa de la selección espacio-tiempo realizada sobre el archivo.
     * @param camposContiene Array con los nombres de los campos usados como <code>String</code>
     */
    public void presentaInfoArchivo(String nombreArchivo, String nombreTabla, String idEntrada,
                                     HashMap<String, String> mapaSeleccion, String... camposContiene) {

        // Null or blank names write nothing at all, not even the entry-type line.
        if (nombreArchivo == null || nombreTabla == null || "".equals(nombreArchivo.trim()) ||
                "".equals(nombreTabla.trim())) {
            return;
        }
        // Presentamos la información acerca del tipo de obtención del archivo de datos
        if (null != idEntrada) {
            String cad = MessageFormat.format((bundle.getString("entrada.automatica.entrada")), idEntrada);
            insertaCadena(cad, "Tahoma", 12, Color.BLACK, false, true, false);
        } else {
            insertaCadena(bundle.getString("entrada.automatica"), "Tahoma", 12, Color.BLACK, false, true, false);
        }
        insertaSalto();
        insertaSalto();

        // Must stay paired with the unblock at the end of this method.
        UndoAdaptadora.setEditsBolqueados();
        String info = MessageFormat.format((bundle.getString("archivo.de.trabajo.archivo")), nombreArchivo);
        info += MessageFormat.format((bundle.getString("tabla.tabla")), nombreTabla);
        // The variables section needs a non-null, non-empty map and at least one field name.
        if (null != mapaSeleccion && camposContiene.length > 0 && mapaSeleccion.size() > 0) {
            info += MessageFormat.format((bundle.getString("variables.dos.puntos.enter")),
                    new Object[0]);
            for (String campo : camposContiene) {
                int numValores = 0;
                // The bundle text is used as a case-insensitive regular expression, so any
                // metacharacters in it act as regex syntax. Only the displayed name is cleaned;
                // the map lookups below still use the raw campo.
                String txCampo = campo.replaceAll("(?i)"+bundle.getString("opcional.parentesis"),"").replace("()", "");
                // Drops asterisks and anything between angle brackets, matched lazily, so
                // "<b>Casos</b>*" becomes "Casos".
                txCampo = txCampo.replace("*","").replaceAll("\\<.*?\\>","");
                String valores = "\t" + txCampo + ": ";
                // An exact key wins; otherwise the numbered keys campo0, campo1, ... are joined
                // with commas.
                if (mapaSeleccion.keySet().contains(campo)) {
                    valores += mapaSeleccion.get(campo);
                    numValores++;
                } else {
                    // Only suffixes 0 to size-1 are probed, e.g. with three map entries just
                    // campo0, campo1 and campo2.
                    for (int i = 0; i < mapaSeleccion.size(); i++) {
                        String clave = campo + i;
                        if (mapaSeleccion.keySet().contains(clave)) {
                            if (i >= 1) {
                                valores += ", ";
                            }
                            valores += mapaSeleccion.get(clave);
                            numValores++;
                        }
                    }
                }

                // Añadimos una línea para cada variable
                if (numValores > 0) {
                    // Fields without any value in the map get no line.
                    valores += "\n";
                    info += valores;
                }
            }
        } // mapaSeleccion
        insertaCadena(info, "Tahoma", 12, Color.BLACK, false, false, false);
        insertaSalto();
        UndoAdaptadora.setEditsDesbloqueados();
    }

    /**
     * Presentación de una imagen.
     * @param icono Componente.
     * @param chart JFreeChart.
     */
    public void presentaGrafico(ImageIcon icono, JFreeChart chart) {

        // insertaGrafico inserts at the caret, so the caret is moved to the end first.
        editor.setCaretPosition(documento.getLength());
        insertaGrafico(icono, chart);
        // A single space in the regular text style follows the chart, then a line break.
        insertaCadena(" ", "Tahoma", 12, Color.BLACK, false, false, false);
        insertaSalto();
    }

    /**
     * Presentación de una imagen.
     * @param icono Componente.
     * @param chart JFreeChart.
     */
    public void presentaGraficoSinSalto(ImageIcon icono, JFreeChart chart) {

        // Same as presentaGrafico but without the closing line break, so the next output continues
        // on the same line.
        editor.setCaretPosition(documento.getLength());
        insertaGrafico(icono, chart);
        insertaCadena(" ", "Tahoma", 12, Color.BLACK, false, false, false);
    }

    /**
     * Presentación de datos.
     * @param nombre_Campos Array con los nombres de los campos (pares clave valor).
     * @param valor_Campos Array con los valores de los campos (pares clave valor).
     */
    public void presentaDatos(String[] nombre_Campos, String[] valor_Campos) {
        // Default widths: 150 for keys, 75 for values.
        presentaDatos(nombre_Campos,valor_Campos, 150, 75);
    }

    /**
     * Presentación de datos.
     * @param nombre_Campos Array con los nombres de los campos (pares clave valor).
     * @param valor_Campos Array con los valores de los campos (pares clave valor).
     * @param anchoColB Ancho especificado para la columna de los valores (segunda columna).
     */
    public void presentaDatos(String[] nombre_Campos, String[] valor_Campos, int anchoColB) {
        presentaDatos(nombre_Campos,valor_Campos, 150, anchoColB);
    }
    /**
     * Presentación de datos clave-valor.
     * @param nombre_Campos Array con los nombres de los campos (pares clave valor).
     * @param valor_Campos Array con los valores de los campos (pares clave valor).
     * @param anchoColA Ancho especificado para la columna de las claves (primera columna).
     * @param anchoColB Ancho especificado para la columna de los valores (segunda columna).
     */
    public void presentaDatos(String[] nombre_Campos, String[] valor_Campos, int anchoColA, int anchoColB) {
        UndoAdaptadora.setEditsBolqueados();
        // Row count follows nombre_Campos. A row whose value is missing from valor_Campos becomes
        // fully blank, key included; extra values are ignored.
        final String[][] datos = new String[nombre_Campos.length][2];
        // Formateamos los datos para la tabla
        for (int i = 0; i < nombre_Campos.length; i++) {
            try {
                datos[i][0] = nombre_Campos[i];
                datos[i][1] = valor_Campos[i];
            } catch (ArrayIndexOutOfBoundsException ex) {
                // Datos que no cumplen la forma clave valor: fila vacía
                datos[i][0] = "";
                datos[i][1] = "";
            }
        }

        // Empty column names; only the cell rows carry content.
        final String[] cabeceras = {"", ""};
        JTable tablaDatos = new JTable(datos, cabeceras);
        // The name ends in TipoTabla.nombreTablaDatos so TipoTabla.esDatos can recognise it; that
        // match needs the whole name to be word characters, e.g. metodo "Chi2" gives
        // "Chi2TablaDatos".
        tablaDatos.setName(metodo + TipoTabla.nombreTablaDatos);
        tablaDatos.setFont(new Font("Tahoma", Font.PLAIN, 12));
        // Variamos el ancho de la primera columna
        TableColumn columna0 = tablaDatos.getColumnModel().getColumn(0);
        // Only maximum and preferred widths are set here, so these columns may still shrink,
        // unlike the fixed result columns.
        columna0.setMaxWidth(anchoColA);
        columna0.setPreferredWidth(anchoColA);
        // Variamos el ancho de la segunda columna
        TableColumn columna1 = tablaDatos.getColumnModel().getColumn(1);
        columna1.setMaxWidth(anchoColB);
        columna1.setPreferredWidth(anchoColB);
        tablaDatos.setRowHeight(20);

        // Establecemos listener
        final ComportamientoEnDocumento comportamiento = new ComportamientoEnDocumento(documento);
        comportamiento.aplicarSobreComponente(tablaDatos);

        // Insertamos la tabla en el editor de resultados
        editor.setCaretPosition(documento.getLength());
        // insertComponent places the table at the caret, hence the move to the end just before.
        editor.insertComponent(tablaDatos);

        UndoAdaptadora.setEditsDesbloqueados();
    }

    /**
     * Construcción de la tabla para la presentación de las cabeceras de los resultados.
     * @param cabeceras Nombre de las columnas.
     * @param anchos Ambitos de las columnas.
     */
    public void construyeCabecerasResultados(String[] cabeceras, int[] anchos) {
        construyeCabecerasResultados(cabeceras,anchos,12);
    }

    /**
     * Construcción de la tabla para la presentación de las cabeceras de los resultados.
     * @param cabeceras Nombre de las columnas.
     * @param anchos Ambitos de las columnas.
     * @param fontSize Tamaño letra.
     */
    public void construyeCabecerasResultados(String[] cabeceras, int[] anchos, int fontSize) {
        // Header texts are stored as the single data row under empty column names, so they show as
        // a normal row. anchos needs at least as many entries as cabeceras.
        String[][] datos = new String[1][cabeceras.length];
        final String[] cabeceras2 = new String[cabeceras.length];
        // Formateamos los datos para la tabla
        for (int i = 0; i < cabeceras.length; i++) {
            datos[0][i] = cabeceras[i];
            cabeceras2[i] = "";
        }

        JTable tabla = new JTable(datos, cabeceras2);
        tabla.setFont(new Font("Tahoma", Font.BOLD, fontSize));
        // Establecemos el nombre para identificar la tabla
        tabla.setName(metodo + TipoTabla.nombreTablaCabeceras);
        // Variamos el ancho de las columnas
        for (int i = 0; i < cabeceras.length; i++) {
            TableColumn columna = tabla.getColumnModel().getColumn(i);
            // Equal minimum, maximum and preferred widths fix each column, so the preferred widths
            // summed in envolver match the width shown.
            columna.setMinWidth(anchos[i]);
            columna.setMaxWidth(anchos[i]);
            columna.setPreferredWidth(anchos[i]);
        }
        tabla.setRowHeight(20);
        // Only stored; nothing is inserted until presentaResultados or presentaTablaCombinada.
        tablaCabeceras = tabla;
    }

    /**
     * Construcción de la tabla para la presentación de los datos de los resultados.
     * @param resultados Array de valores (bidimensional <code>String</code>)
     * @param anchos Ambitos de las columnas.
     */
    public void construyeValoresResultados(String[][] resultados, int[] anchos) {
        construyeValoresResultados(resultados, anchos,12);
    }

    /**
     * Construcción de la tabla para la presentación de los datos de los resultados.
     * @param resultados Array de valores (bidimensional <code>String</code>)
     * @param anchos Ambitos de las columnas.
     * @param fontSize Tamaño fuente.
     */
    public void construyeValoresResultados(String[][] resultados, int[] anchos, int fontSize) {
        construyeValoresResultados(resultados, anchos,fontSize, false);
    }

    /**
     * Construcción de la tabla para la presentación de los datos de los resultados.
     * @param resultados Array de valores (bidimensional <code>String</code>)
     * @param anchos Ambitos de las columnas.
     * @param fontSize Tamaño fuente.
     * @param resaltaLateral Boolean para resaltar las celdas.
     */
    public void construyeValoresResultados(String[][] resultados, int[] anchos, int fontSize, boolean resaltaLateral) {

        // The first row sets the column count, so resultados needs at least one row and every row
        // as many cells as the first; anchos needs at least that many entries.
        int numCols = resultados[0].length;
        final String[] cabeceras = new String[numCols];
        for (int i = 0; i < numCols; i++) {
            cabeceras[i] = "";
        }
        JTable tabla = new JTable(resultados, cabeceras);
        tabla.setBackground(Color.WHITE);
        tabla.setFont(new Font("Tahoma", Font.PLAIN, fontSize));
        // Establecemos el nombre para identificar la tabla
        if(resaltaLateral){
            // The suffix "TablaResultadosG" also satisfies TipoTabla.esResultados, so code telling
            // the two apart must test esResultadosRL first.
            tabla.setName(metodo+TipoTabla.nombreTablaResultadosResaltaLateral);
        }else{
            tabla.setName(metodo+TipoTabla.nombreTablaResultados);
        }
        // Variamos el ancho de las columnas
        for (int i = 0; i < numCols; i++) {
            TableColumn columna = tabla.getColumnModel().getColumn(i);
            columna.setMinWidth(anchos[i]);
            columna.setMaxWidth(anchos[i]);
            columna.setPreferredWidth(anchos[i]);
        }

        tabla.setRowHeight(20);
        tablaResultados = tabla;
    }

    /**
     * Presentación de una combinación de tablas sin solución de continuidad.
     * @param tablas Número variable de tablas.
     */
    public void presentaTablaCombinada(JTable... tablas) {
        if (tablas.length == 0) {
            return;
        }

        // Each non-null table wraps the panel built so far: the first goes in the centre, every
        // later one at the north of a new outer panel, so later tables appear above earlier ones.
        for (JTable tabla : tablas) {
            if (null != tabla) {
                contenedor = envolver(tabla);
            }
        }

        // Establecemos listener
        final ComportamientoEnDocumento comportamiento = new ComportamientoEnDocumento(documento);
        comportamiento.aplicarSobreComponente(contenedor);

        presentaContenedor();
    }

    /**
     * Inserts the combined panel at the end with undo blocked, then clears the nesting state even
     * when nothing was inserted, so the next combination starts from scratch.
     */
    private void presentaContenedor() {
        UndoAdaptadora.setEditsBolqueados();
        // Insertamos la tabla en el editor de resultados
        if (null != contenedor) {
            editor.setCaretPosition(documento.getLength());
            editor.insertComponent(contenedor);
        }
        UndoAdaptadora.setEditsDesbloqueados();
        contenedor = null;
        altoEnvoltura = 0;
        anchoEnvoltura = 0;
    }

    /**
     * Método para presentar como única tabla al conjunto de tablas especificadas (resultados y datos).
     * Cada componente es envuelto en un panel y se le otorga el tamaño de su contenido.
     * @param componente Componente.
     * @return Panel con el componente y de tamaño fijo.
     */
    private JPanel envolver(JComponent componente) {
        // Reads and updates contenedor, anchoEnvoltura and altoEnvoltura, so it only works inside
        // the sequence run by presentaTablaCombinada. Width comes from the first table's preferred
        // column widths only; height adds every row of every table. For example, results with
        // columns 100, 60, 60 and five rows of 20, topped by a one-row header, give 220 by 120.
        JPanel panel = new JPanel();
        panel.setName("panelEnvoltura");
        panel.setLayout(new java.awt.BorderLayout());
        Object constraits = "North";
        if (null == contenedor) {
            constraits = "Center";
            if (componente instanceof JTable) {
                JTable tabla = (JTable) componente;
                for (int i = 0; i < tabla.getColumnCount(); i++) {
                    TableColumn columna = tabla.getColumnModel().getColumn(i);
                    anchoEnvoltura += columna.getPreferredWidth();
                }
            }
        } else {
            panel.add(contenedor, "Center");
        }
        if (componente instanceof JTable) {
            JTable tabla = (JTable) componente;
            for (int i = 0; i < tabla.getRowCount(); i++) {
                altoEnvoltura += tabla.getRowHeight(i);
            }
        }
        panel.add(componente, constraits);
        // Identical minimum, preferred and maximum sizes keep the document view from stretching or
        // shrinking the panel.
        Dimension d = new Dimension(anchoEnvoltura, altoEnvoltura);
        panel.setMaximumSize(d);
        panel.setPreferredSize(d);
        panel.setMinimumSize(d);
        return panel;
    }

    /**
     * Método para invocación externa del proceso de presentación de los resultados almacenados en la clase.
     */
    public void presentaResultados() {
        // Results go first so the header table ends at the north, above them.
        presentaTablaCombinada(getTablaResultados(), getTablaCabeceras());
        // Una vez presentados los resultados ponemos a null las tablas
        tablaCabeceras = null;
        // Cleared so the same tables are not presented twice.
        tablaResultados = null;
    }

    /**
     * Insertamos una imagen en el documento.
     * @param icono Componente.
     */
    public void insertaGrafico(ImageIcon icono, JFreeChart chart) {
        // PanelCarta keeps the chart together with its image so it can be retrieved from the
        // document later.
        PanelCarta panel = new PanelCarta(chart);
        panel.setName("panelImagen");
        panel.setLayout(new BorderLayout());
        JLabel label = new JLabel(icono);
        label.setName("NoSelecc");
        panel.add(label,BorderLayout.CENTER);
        // Dimensiones asociadas a la imagen
        Image imagen = icono.getImage();
        // The panel takes the image's pixel size; Image returns -1 for a dimension not yet known.
        int w = imagen.getWidth(icono.getImageObserver());
        int h = imagen.getHeight(icono.getImageObserver());

        // Damos tamaño a la imagen a partir de la imagen.
        panel.setMaximumSize(new Dimension(w, h));
        panel.setMinimumSize(new Dimension(w,h));
        panel.setSize(new Dimension(w,h));
        panel.setPreferredSize(new Dimension(w,h));

        // Establecemos el comportamiento
        final ComportamientoEnDocumento comportamiento = new ComportamientoEnDocumento(documento);
        comportamiento.aplicarSobreComponente(panel);
        // Insertamos el componente en el editor de resultados
        editor.insertComponent(panel);
    }



    /**
     * Insertamos una cadena en el editor de resultados.
     *
     * @param cadena Cadena.
     * @param familia Tipo de letra.
     * @param tamaño Tamaño de la letra.
     * @param color Color.
     * @param negrita Boolean para letra tipo negrita.
     * @param subrayado Boolean para el efecto subrayado.
     * @param cursiva Boolean para letra tipo itálico.
     */
    public void insertaCadena(String cadena, String familia, int tamaño, Color color, boolean negrita,
                               boolean subrayado, boolean cursiva) {
        try {
            SimpleAttributeSet atributos = new SimpleAttributeSet();
            atributos.addAttribute(StyleConstants.Family, familia);
            atributos.addAttribute(StyleConstants.FontSize, tamaño);
            atributos.addAttribute(StyleConstants.Foreground, color);
            atributos.addAttribute(StyleConstants.Bold, negrita);
            atributos.addAttribute(StyleConstants.Underline, subrayado);
            atributos.addAttribute(StyleConstants.Italic, cursiva);

            documento.insertString(documento.getLength(), cadena, atributos);
        } catch (BadLocationException ex) {
            Logger.getLogger(Presentador.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Insertamos un salto de línea en el editor de resultados.
     */
    public void insertaSalto() {
        try {
            // A space and a newline, inserted without attributes.
            documento.insertString(documento.getLength(), " \n", null);
        } catch (BadLocationException ex) {
            Logger.getLogger(Presentador.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Insertamos una tabulación en el editor de resultados.
     */
    public void insertaTabulación() {
        try {
            documento.insertString(documento.getLength(), " \t", null);
        } catch (BadLocationException ex) {
            Logger.getLogger(Presentador.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Método para realizar los saltos de línea adecuados en una cadena. En cada tramo de la anchura indicada
     * se busca el último carácter que no sea letra (consideramos letras los carácteres alfanuméricos y el
     * carácter guión bajo) y se inserta el separador tras él. Si no hay ninguno, se corta tras el final del tramo.
     *
     * @param cadena Cadena original.
     * @param anchura Anchura ideal para el campo.
     * @param separador Patrón de inserción.
     * @return Cadena creada con saltos de línea.
     */
    private String ajustaLongitudesCadena(String cadena, int anchura, String separador) {
        // Worked example: "abc def ghi", width 5, separator "\n" gives "abc \ndef \nghi". Strings
        // of at most anchura + 1 characters come back unchanged.
        StringBuffer infoSB = new StringBuffer(cadena);
        int posInicio = 0, posCorte, posFin;

        while((posFin = posInicio + anchura) < infoSB.length() - 1) {
            posCorte = -1;
            // \W is ASCII-based by default, so accented letters such as "á" count as break points.
            Pattern pattern = Pattern.compile("\\W");
            Matcher matcher = pattern.matcher(infoSB.toString()).region(posInicio, posFin);
            if (matcher.find()) {
                do{
                    // The cut goes after the last non-word character of the chunk.
                    posCorte = matcher.end();
                } while(matcher.find());
            }

            if (posCorte == -1) {
               // No break point: cut after posFin, making the chunk anchura + 1 characters long.
               posCorte = posFin + 1;
            }
            infoSB.insert(posCorte, separador);
            // The next chunk starts after the inserted separator, so the separator itself is never
            // a break point.
            posInicio = posCorte + separador.length();
        }

        return infoSB.toString();
    }

    public JTable getTablaCabeceras() {
        return tablaCabeceras;
    }

    public JTable getTablaResultados() {
        return tablaResultados;
    }

    /**
     * Panel that carries the chart behind an image inserted in the document.
     */
    public static class PanelCarta extends JPanel {

        private JFreeChart chart;

        public PanelCarta(JFreeChart chart){
            this.chart = chart;
        }

        public JFreeChart getChart(){
            return this.chart;
        }
    }

}
