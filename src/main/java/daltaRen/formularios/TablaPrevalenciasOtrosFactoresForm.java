/*
 * Shows a dialog for editing prevalence percentages, one row per sex and age group and one column
 * per category, inside a Grid whose key columns are locked. mostrarDialogo snapshots the current
 * cells before showing the dialog. Accept runs TablaPrevalenciasOtrosFactoresValidador and, on
 * success, copies the table into datos; Cancel or closing the window puts the snapshot back.
 * setNumPrevalencias and setModelo reshape or replace the backing array and rebuild the grid
 * through addJtabla. getPModelo reads single values by sex, age group and category index.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.tablas.Grid;

import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.validadores.TablaPrevalenciasOtrosFactoresValidador;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class TablaPrevalenciasOtrosFactoresForm extends JDialog {
    
    /**
     * Kept only so mostrarDialogo can center this dialog over its owner.
     */
    private JDialog parent;
    
    /**
     * Cell snapshot taken by mostrarDialogo and restored by Cancel or window close; resetModelo
     * sets it to null.
     */
    private Object[][] modeloAnterior;
    /**
     * Last accepted copy of the table, returned by getDatos; it is null until Accept succeeds and
     * again after resetModelo, and Cancel leaves it untouched.
     */
    private Object[][] datos;
    
    /**
     * Number of category columns after the two key columns; it is passed to the validator, and the
     * default of 2 matches the four columns of the initial data.
     */
    private int numPrevalencias = 2;

    /** Accedo al bundle de internacionalización */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();
    
    /**
     * Three entries; addJtabla gives the one at index 2 a header-coloured, centred renderer, so
     * the array must keep at least three.
     */
    private Object[] metaCabeceras = {"", "", bundle.getString("TablaPrevalenciasOtrosFactoresForm.mensaje1") + " (%)"};
    
    private Object[] cabeceras = {bundle.getString("LabelSexo.Text"), 
                                  bundle.getString("LabelGrupoEdad.Text"), 
                                  bundle.getString("LabelCategoría1.Text"), 
                                  bundle.getString("LabelCategoría2.Text")};
    
    /**
     * Columns 0 and 1 are sex and age group and must stay Integer because getPModelo casts them;
     * the remaining Double columns are the category values, all starting at zero for the four sex
     * by group combinations.
     */
    private Object[][] datosPrevalencias = {
        {new Integer(1), new Integer(1), new Double(0.0), new Double(0.0)},
        {new Integer(1), new Integer(2), new Double(0.0), new Double(0.0)},
        {new Integer(2), new Integer(1), new Double(0.0), new Double(0.0)},
        {new Integer(2), new Integer(2), new Double(0.0), new Double(0.0)}};
    
    private Grid grid;
    
    /** Creación del formulario TablaPrevalenciasOtrosFactoresForm */
    public TablaPrevalenciasOtrosFactoresForm(JDialog parent, boolean modal) {
        super(parent, modal);
        this.parent = parent;
        // initComponents has to run first, since addJtabla adds the grid to jPanelTabla, which
        // initComponents creates.
        initComponents();
        addJtabla();
        
        // Añadir el listener de movimiento del ratón
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
    }
    
    public void mostrarDialogo(){
        // Guarda una copia del modelo actual
        int numFilas = datosPrevalencias.length;
        // Reading row 0 for the column count means the model needs at least one row.
        int numCols = datosPrevalencias[0].length;
        modeloAnterior = new Object[numFilas][numCols];
        // Cells are immutable Integer and Double objects, so copying references keeps the old
        // numbers in the snapshot when cells of datosPrevalencias are later replaced.
        for(int i = 0; i < numFilas; i++)
            for(int j = 0; j < numCols; j++)
                modeloAnterior[i][j] = datosPrevalencias[i][j];
        new ColocarVentana().centrada(this, parent);
        // Calls the superclass directly because the override below rejects true; for a modal
        // dialog this returns only once the dialog is hidden.
        super.setVisible(true);
    }

	/**
	 * 	No permite mostrar el formulario con setVisible(true); debe usarse mostrarDialogo.
	 */
	public void setVisible(boolean b){
		// Showing only through mostrarDialogo ensures a snapshot exists for Cancel to restore;
		// hiding with false still works.
		if (b) throw new UnsupportedOperationException("No soportada use mostratDialogo.");
		super.setVisible(b);
	} 
    
    public void setTablaEnabled(boolean enabled){
        // Enables both tables, including the fixed key columns, until the next addJtabla rebuild
        // disables the fixed table again.
        grid.getTablaFija().setEnabled(enabled);
        grid.getTablaMovil().setEnabled(enabled);
    }
    
    public void setModelo(Object[][] modelo){
        // Keeps the caller's array itself, not a copy, and rebuilds the grid around it.
        datosPrevalencias = modelo;
        addJtabla();
    }
    
    public void resetModelo(){
        int numFilas = datosPrevalencias.length;
        int numCols = datosPrevalencias[0].length;
        // Starting at column 2 keeps the sex and age-group keys, so a row {2, 1, 12.5, 3.0}
        // becomes {2, 1, 0.0, 0.0}.
        for(int i = 0; i < numFilas; i++)
            for(int j = 2; j < numCols; j++)
                datosPrevalencias[i][j] = 0.0;
        addJtabla();
        // After this, getDatos returns null until the next successful Accept.
        modeloAnterior = datos = null;
    }
    
    private void setModeloAnterior(){
        // datos is held across the restore so that cancelling keeps the last accepted copy as it
        // was.
        Object[][] datosTmp = datos;
        setModelo(modeloAnterior);
        datos = datosTmp;
    }
    
    /** Creación de los componentes del formulario */
    // <editor-fold defaultstate="collapsed" desc=" Codigo autogenerado por el editor ">//GEN-BEGIN:initComponents
    private void initComponents() {
        botonAceptar = new JButton();
        botonCancelar = new JButton();
        jPanelTabla = new JPanel();
        
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Tabla de prevalencias");
        setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        setMinimumSize(new Dimension(487, 233));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        
        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonAceptarKeyPressed(evt);
            }
        });
        
        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCancelarKeyPressed(evt);
            }
        });
        
        jPanelTabla.setLayout(new BorderLayout());
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanelTabla, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonAceptar)
                        .addGap(18, 18, 18)
                        .addComponent(botonCancelar)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelTabla, GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonAceptar)
                    .addComponent(botonCancelar))
                .addContainerGap())
        );
        
        pack();
    }//</editor-fold>//GEN-END:initComponents
    
    /** Evento Action del componente botonCancelar */
    private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCancelarActionPerformed
        setModeloAnterior();
        setVisible(false);
    }//GEN-LAST:event_botonCancelarActionPerformed
    
    /** Evento Action del componente botonAceptar */
    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAceptarActionPerformed
        // The validator sees the live table and the current column count.
        TablaPrevalenciasOtrosFactoresValidador validador = new TablaPrevalenciasOtrosFactoresValidador(datosPrevalencias, numPrevalencias);
        if(validador.validar()){
            // datos holds a copy of the table model, so later edits in the table leave it untouched.
            datos = new Object[datosPrevalencias.length][];
            for(int f = 0; f < datosPrevalencias.length; f++)
                datos[f] = datosPrevalencias[f].clone();
            setVisible(false);
        } else{
            String mensaje = "<html><p>" + bundle.getString("ComunFormulariosRevise.mensaje1") + ":</p><ul>";
            int i = 0;
            for(Object mens: validador.getMensajes()){
                // The counter skips the first entry returned by getMensajes, so only the second
                // and later messages become list items.
                if(i++ != 0) mensaje += "<li>" + mens.toString() + "</li>";
            }
            mensaje += "</ul></html>";
            JOptionPane.showMessageDialog(this, mensaje, 
                    "Rennevan-" + bundle.getString("ComunFormulariosRevise.mensaje2"), JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_botonAceptarActionPerformed
    
    /** Evento KeyEvent del componente botonCancelar */
    private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCancelarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonCancelarKeyPressed
    
    /** Evento KeyEvent del componente botonAceptar */
    private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonAceptarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonAceptarKeyPressed
    
    /** Evento WindowEvent de la ventana */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Closing the window acts exactly like Cancel and restores the snapshot; passing null is
        // harmless because the handler never reads its event.
        botonCancelarActionPerformed(null);
    }//GEN-LAST:event_formWindowClosing
    
    private JButton botonAceptar;
    private JButton botonCancelar;
    private JPanel jPanelTabla;
    public Double getPModelo(int tipo, int sexo, int ge) {
        if( sexo!=1 && sexo!=2 )
            return null;
        int numFilas = datosPrevalencias.length;
        // tipo is a zero-based category index: tipo 0, sexo 2, ge 1 reads column 2 of the row {2,
        // 1, ...}.
        int col = tipo+2;
        for(int i=0; i < numFilas; i++){
            if (((Integer)datosPrevalencias[i][0]).intValue() == sexo &&
                ((Integer)datosPrevalencias[i][1]).intValue() == ge)
                    return (Double)datosPrevalencias[i][col];
        }
        // An unknown sex gives null, but a valid sex with no matching age group gives 0.0.
        return 0.0;
    }

    /** Retorna el valor almacenado en datos en el momento de pulsar 
     * sobre el botón Aceptar
     */
    Object[][] getDatos() {
        // Hands out the internal array, not a copy.
        return datos;
    }

    /**
     * Crea los datos con las filas y columnas adecuadas al número de prevalencias.
     * @param numPrevalencias
     */
    void setNumPrevalencias(int numPrevalencias) {
        this.numPrevalencias = numPrevalencias;
        
        // Rellenamos los datos
        int filas = datosPrevalencias.length;
        // Two key columns plus one per category: numPrevalencias 3 gives 5 columns.
        int columnas = 2 + numPrevalencias;
        Object[][] datosTmp = datosPrevalencias; // Crea referencia al modelo anterior
        datosPrevalencias = new Object[filas][columnas]; // Crea nuevo modelo
        for(int f=0; f < filas; f++){
            for (int c = 0; c < columnas; c++) {
                try {
                    // Reading past the old row width throws, and the catch fills that cell with
                    // 0.0; growing from 4 to 5 columns zeroes column 4, while shrinking simply
                    // drops trailing columns.
                    datosPrevalencias[f][c] = datosTmp[f][c]; //copia el modelo anterior si deja hueco lo rellena
                } catch (ArrayIndexOutOfBoundsException ex) {
                    datosPrevalencias[f][c] = 0.0;
                }
            }
        }
        
        cabeceras = new String[columnas];
        // Rellenamos las cabeceras
        cabeceras[0] = bundle.getString("LabelSexo.Text");
        cabeceras[1] = bundle.getString("LabelGrupoEdad.Text");
        for(int c = 2; c < columnas; c++){
            int id = c-1;
            // Category headers are numbered from 1, so column 2 is labelled with suffix 1.
            cabeceras[c]=bundle.getString("LabelCategoría.Text")+" "+id;
        }
            
        addJtabla();
    }
    
    private void addJtabla(){
        // Establezco el tamaño del formulario
        this.setSize(490, 251);
        this.jPanelTabla.setSize(460, 163);
        
        // Eliminamos el modelo anterior
        if(grid != null) {
            // The old grid is removed first so the panel never holds two grids after setModelo,
            // resetModelo or setNumPrevalencias.
            this.jPanelTabla.remove(grid);
        }

        grid = new Grid(1, metaCabeceras,
                cabeceras, datosPrevalencias, 100, 2);
        grid.setFactorMultiplicacion(0,2);
        grid.establecerFormatoEnterosLargoTFija();
        grid.establecerFormatoDecimalesTFija(2);
        grid.establecerFormatoEnterosLargo();
        grid.establecerFormatoDecimales(2);
        
        this.jPanelTabla.add(grid);
        // Sizing after adding makes the grid fill the panel's current bounds.
        grid.setSize(jPanelTabla.getWidth(), jPanelTabla.getHeight());
        
        // Establecemos colores en el modelo fijo en grupo de edad
        grid.getTablaFija().setBackground(grid.getTablaFija().getTableHeader().getBackground());
        // Column 1 of the fixed table, the age group, gets the header colour and centred text;
        // column 0 takes only the table background set just above.
        TableColumn columna1 = grid.getTablaFija().getColumnModel().getColumn(1);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(grid.getTablaFija().getTableHeader().getBackground());
        render.setHorizontalAlignment(JLabel.CENTER);
        columna1.setCellRenderer(render);
        // Establecemos colores en la matacabecera de categoría
        TableColumn metacabecera3 = grid.getTablaMetacabeceras().getColumnModel().getColumn(2);
        DefaultTableCellRenderer renderMetaCab = new DefaultTableCellRenderer();
        renderMetaCab.setBackground(grid.getTablaFija().getTableHeader().getBackground());
        renderMetaCab.setHorizontalAlignment(JLabel.CENTER);
        metacabecera3.setCellRenderer(renderMetaCab);
        // Ponemos en no editables la grid fija
        grid.getTablaFija().setEnabled(false);
    }      
}
