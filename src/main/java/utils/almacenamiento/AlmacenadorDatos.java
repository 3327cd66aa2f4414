package utils.almacenamiento;

import asistente.peldetro.AsistenteBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import utils.swing.operaciones.MostrarDialogo;

/**
 * Base for writers that dump results into a spreadsheet file. The reuse-choice state (recordar,
 * recordarCadena, opcion) and the last file are static, so they carry over between instances.
 */
public abstract class AlmacenadorDatos {

    //Libro de cálculo excel que se pretende volcar.
    protected LibroDatos libro;
    //Nombre del libro Excel que se creo o modifico en el último volcado de información.
    protected static File fichero;
    //Indica si se debe recordar la ultima acción de reemplazo o no del libro si ya existe
    public static boolean recordar = false;
    //Opción a recordar, si la opción de reemplzar esta en blanco no hay opción recordada
    public static String recordarCadena = "";
    //Codigo de la acción a realizar: 0 : reemplazar / 1 : modificar / 2 : cancelar  hoja 
    public static int opcion = 1;
    //Nombre de la hoja a grabar
    protected String nombreHoja;
    public static ResourceBundle bundle = AsistenteBundle.getBundle();

    /**
     * Prepara el almacenador del libro de cálculo apropiado para volcar los
     * resultados
     */
    public AlmacenadorDatos(File fichero) {

        // The format follows the path's ending, matched case-sensitively; any ending other than
        // "xlsx" or "ods" keeps XLS.
        int tipo = LibroDatos.XLS; // Por defecto formato XLS

        // El formato se deduce de la extensión del fichero.
        if (fichero.getAbsolutePath().endsWith("xlsx")) {
            tipo = LibroDatos.XLSX;
        } else if (fichero.getAbsolutePath().endsWith("ods")) {
            tipo = LibroDatos.ODS;
        }

        if (fichero.exists()) {
            //si no recuerda, pregunta
            if (!recordar || !fichero.equals(this.fichero)) {
                // Si existe, preguntar si reemplazar, unir o cancelar
                // Creamos el panel de opciones
                final JOptionPane optionPane = new JOptionPane();
                //Mensaje
                String mensaje = MessageFormat.format(AlmacenadorDatos.bundle.getString("AlmacenadorDatos.mensaje1"), fichero.getName());
                // Crear el mensaje 
                mensaje += ".\n" + bundle.getString("AlmacenadorDatos.mensaje2") + ":\n";
                optionPane.setMessage(mensaje);
                // Configurar el tipo de panel de opciones
                optionPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);

                // Configura los botones del panel de opciones con textos informativos
                Object[] options = new Object[]{bundle.getString("AlmacenadorDatos.mensaje3") + " " + fichero.getName(), bundle.getString("AlmacenadorDatos.mensaje4") + " " + fichero.getName(), bundle.getString("LabelBotonCancelar.Text") + " "};
                optionPane.setOptions(options);
                //Valor por defecto: modificar; cancelar si es ODS o XLSX
                Object valInit = options[1];
                if ((tipo == LibroDatos.ODS) || (tipo == LibroDatos.XLSX)) {
                    valInit = options[2];
                }

                optionPane.setInitialValue(valInit);
                // The second child of the option pane is taken as the button panel; it is cast to
                // JPanel and searched for buttons.
                JPanel panel = (JPanel) optionPane.getComponents()[1];
                panel.setLayout(new GridLayout(0, 1, 30, 10));
                //desactivo modificar si es ods  o xlsx
                siODSoXLSXdoDeshabilitaBoton2(tipo, panel, fichero);
                // Aparece el diálogo en a la mitad de la pantalla 
                final JDialog dialogo = optionPane.createDialog("Rennevan");
                // Closing the window leaves the pane value null, which is read below as cancel.
                dialogo.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
                JCheckBox check = new JCheckBox(bundle.getString("AlmacenadorDatos.mensaje6"));
                //si había seleccionado ya recordar seleccionarlo
                check.setSelected(recordar);
                // The static flag changes as soon as the box is toggled, even if the user then
                // cancels.
                check.addItemListener(new ItemListener() {

                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        recordar = (e.getStateChange() == ItemEvent.SELECTED);
                    }

                });
                check.setHorizontalAlignment(JCheckBox.RIGHT);
                check.setHorizontalTextPosition(SwingConstants.LEFT);
                dialogo.getContentPane().add(check, BorderLayout.SOUTH);

                dialogo.pack();
                // The pane's dialog is modal, so this returns only after a choice or a close.
                dialogo.setVisible(true);

                // Parsea el resultado obtenido 
                if (null == optionPane.getValue()) {
                    opcion = 2;
                } else if (optionPane.getValue().equals(options[0])) {
                    recordarCadena = optionPane.getValue().toString();
                    opcion = 0;
                } else if (optionPane.getValue().equals(options[1])) {
                    recordarCadena = optionPane.getValue().toString();
                    opcion = 1;
                } else {
                    opcion = 2;
                }


                dialogo.dispose();
            }

            // With opcion 2 libro stays null. Opcion 0 deletes the file first and starts an empty
            // workbook of the deduced type.
            if (opcion == 0) { // Sobrescribir el nuevo libro
                fichero.delete();
                libro = new LibroDatos(tipo);
            } else if (opcion == 1) {
                try {
                    libro = new LibroDatos(fichero.getAbsolutePath());
                } catch (Exception ex) {
                    Logger.getLogger(AlmacenadorDatos.class
                            .getName()).log(Level.SEVERE, null, ex);
                    String conTexto = bundle.getString("AlmacenadorDatos.mensaje7") + ": \n" + "     " + bundle.getString("AlmacenadorDatos.mensaje8") + ".";
                    MostrarDialogo.deError(null, conTexto, "Rennevan");
                }
            }
        } else // Si no existe crear el nuevo libro
        {
            libro = new LibroDatos(tipo);
        }
        // Stored even when cancelled, so the next call compares against this file.
        this.fichero = fichero;
    }

    /**
     * Guarda el libro modificado.
     */
    public abstract boolean grabarHojas(ArrayList<String> orden, String[] titulos, Object... hojas);

    /**
     * Muestra el mensaje informativo una vez se han rellenado los valores en
     * las hojas correspondientes.
     *
     * @param mensajeLibro true si se quiere mostrar el mensaje indicando la
     * grabación del libro completo.
     */
    protected void mostrarMensajeDatosGenerados(boolean mensajeLibro) {
        String nombreHojaTmp = " " + "\"" + nombreHoja + "\"";
        String ficheroTmp = " " + "\"" + fichero.getName() + "\".";

        String conTexto = MessageFormat.format(bundle.getString("AlmacenadorDatos.mensaje9"), nombreHojaTmp, ficheroTmp);

        // The whole-book message replaces the per-sheet one rather than adding to it.
        if (mensajeLibro)
            conTexto = bundle.getString("AlmacenadorDatos.mensaje10") + " " + "\"" + fichero.getName() + "\".";

        MostrarDialogo.deInformacion(null, conTexto, "Rennevan");
    }

    /**
     * Muestra el mensaje informativo de error de grabación de datos.
     */
    protected void mostrarMensajeErrorGrabacion() {

        String conTexto = bundle.getString("AlmacenadorDatos.mensaje11") + ": \n" + "     " + bundle.getString("AlmacenadorDatos.mensaje12") + "\n" + bundle.getString("AlmacenadorDatos.mensaje13") + ".  \n" + "     " + bundle.getString("AlmacenadorDatos.mensaje14") + ".";
        MostrarDialogo.deError(null, conTexto, "Rennevan");
    }
    /**
     * Desactiva el boton modificar si el libro es tipo ODS o XLSX (préviamente ya inicializado)
     */
    private void siODSoXLSXdoDeshabilitaBoton2(int tipo, JPanel panel, File fichero) {
        // Only the "modify" button, whose text is "mensaje4", a space and the file name, is disabled;
        // focus is requested on each button in turn.
        if ((tipo == LibroDatos.ODS) || (tipo == LibroDatos.XLSX)) {
            for (Component c : panel.getComponents()) {
                if (c instanceof JButton) {
                    JButton b = (JButton) c;
                    if (b.getText().equalsIgnoreCase(bundle.getString("AlmacenadorDatos.mensaje4") + " " + fichero.getName())) {
                        b.setEnabled(false);
                    }
                    b.requestFocusInWindow();
                }
            }
        }
    }

  
}
