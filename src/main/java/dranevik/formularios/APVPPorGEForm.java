/*
 * Shows a dialog where the user picks how ages are grouped for the APVP calculation: five-year
 * groups, ten-year groups, or custom groups edited in a nested AgrupacionEdadesForm. The three
 * radio buttons share one ButtonGroup. Aceptar copies the live selection into three boolean fields
 * and hides the dialog. Cancelar, or closing the window, puts the radio buttons back to those
 * stored values. The caller builds the dialog, calls mostrarDialogo and, once it returns, reads
 * the stored choice through the getters or getEdadesDefinidas. getEdadesDefinidas builds groups
 * over 0..w when w was given, and over a..b otherwise.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

/**
 * 
 * Diálogo que se mostrará al pulsar el botón calcular APVP se quiera calcular por grupos de edad.
 */
public class APVPPorGEForm extends javax.swing.JDialog {

    /**
     * Opciones disponibles para el calculo de APVP por grupos de edad
     */
    
    // true si se quiere calcular grupos de edad quinquenal
    private boolean opcionQuiquenales;
    // true si se quiere calcular grupos de edad decenales
    private boolean opcionDecenales;
    // true si se quiere calcular grupos de edad definidos por el usuario
    private boolean opcionOtros;

    /**
     * Nested editor for custom groups, built in each constructor with the same age bounds and the
     * same simples flag as this dialog; for the "otros" option, getEdadesDefinidas returns its
     * model as is.
     */
    private AgrupacionEdadesForm agrupacionesEdad;
    
    /**
     * Vida media
     * @uml.property  name="w"
     */
    private Long w;

	/**
	 * Edad mínima
	 * @uml.property  name="a"
	 */
	private Long a;

	/**
	 * Edad máxima
	 * @uml.property  name="b"
	 */
	private Long b;
    
    /**
     * Static and shared by every instance; initComponents reads all button and radio labels from
     * it.
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();
    private javax.swing.JButton botonAceptar;
    private javax.swing.JButton botonCancelar;
    private javax.swing.ButtonGroup buttonGroup1;
    JButton jBDefinirGruposOtros;
    private javax.swing.JPanel jPanelCalcularAPVPPorGE;
    JRadioButton jRBCalcularDecenales;
    JRadioButton jRBCalcularOtros;
    JRadioButton jRBCalcularQuinquenales;

    /** Crea el diálogo para el calculo de APVP por grupos de edad */
	public APVPPorGEForm(JDialog parent, boolean modal, Long a, Long b, boolean simples) {
		// initComponents must run before anything else here, because every widget field stays null
		// until it is built.
		super(parent, modal);
		initComponents();
		
		// Preselects the five-year option so the dialog always opens with a choice, even though
		// the stored opcion* fields stay false until Aceptar is pressed.
		this.jRBCalcularQuinquenales.setSelected(true);
		this.jRBCalcularQuinquenales.requestFocusInWindow();
		// Only a and b are set here and w stays null, which sends getEdadesDefinidas to the a..b
		// branches.
		this.a = a;
		this.b = b;
		this.agrupacionesEdad = new AgrupacionEdadesForm(this, true, a, b, simples);
		this.agrupacionesEdad.setTitle("APVP por grupos de edad. Otros grupos");
		// Must run after the preselection: the focus order includes only the radio button that is
		// currently selected.
		setNewTransversalPolicy();
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
   
       
    }

    /** Crea el diálogo para el calculo de APVP por grupos de edad. El grupo de edad
     * comienza en 0.
     * @param w vida media
     * @param simples true si se permite calcular por grupos de edad simples */
    public APVPPorGEForm(JDialog parent, boolean modal, Long w, boolean simples) {
        // Same setup as the other constructor, except that w is set and a and b stay null, so the
        // groups span 0 to w.
        super(parent, modal);
        initComponents();
       
        this.jRBCalcularQuinquenales.setSelected(true);
        this.jRBCalcularQuinquenales.requestFocusInWindow();
        // A non-null w is the test getEdadesDefinidas uses to choose the 0..w groupings.
        this.w = w;
        this.agrupacionesEdad = new AgrupacionEdadesForm(this, true,w, simples);
        this.agrupacionesEdad.setTitle("APVP por grupos de edad. Otros grupos");
        setNewTransversalPolicy();
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
    } 
   
    
    /**
     * Builds every widget, wires each one to its handler method and lays out the dialog; the
     * handlers below do the actual work.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanelCalcularAPVPPorGE = new javax.swing.JPanel();
        jRBCalcularQuinquenales = new javax.swing.JRadioButton();
        jRBCalcularDecenales = new javax.swing.JRadioButton();
        jRBCalcularOtros = new javax.swing.JRadioButton();
        jBDefinirGruposOtros = new javax.swing.JButton();
        botonAceptar = new javax.swing.JButton();
        botonCancelar = new javax.swing.JButton();

        // Disposal happens only after the windowClosing listener below has run the cancel logic,
        // so the stored choice and the getters still answer afterwards.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("APVP por grupos de edad");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanelCalcularAPVPPorGE.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // One ButtonGroup keeps the three options mutually exclusive; when Otros loses the
        // selection, its item listener gets a DESELECTED event.
        buttonGroup1.add(jRBCalcularQuinquenales);
        jRBCalcularQuinquenales.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBCalcularQuinquenales.setText(bundle.getString("LabelQuinquenales.Text"));
        jRBCalcularQuinquenales.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jRBCalcularQuinquenalesKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBCalcularDecenales);
        jRBCalcularDecenales.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBCalcularDecenales.setText(bundle.getString("LabelDecenales.Text"));
        jRBCalcularDecenales.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jRBCalcularDecenalesKeyPressed(evt);
            }
        });

        buttonGroup1.add(jRBCalcularOtros);
        jRBCalcularOtros.setFont(new java.awt.Font("SansSerif", 0, 12));
        jRBCalcularOtros.setText(bundle.getString("LabelOtros.Text"));
        // Reacts to both selection and deselection of Otros, so the Definir button and the focus
        // order follow that option automatically.
        jRBCalcularOtros.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jRBCalcularOtrosItemStateChanged(evt);
            }
        });
        jRBCalcularOtros.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jRBCalcularOtrosKeyPressed(evt);
            }
        });

        jBDefinirGruposOtros.setText(bundle.getString("LabelBotonDefinir.Text"));
        // Starts disabled; calcularOtrosItemStateChanged enables it only while Otros is selected.
        jBDefinirGruposOtros.setEnabled(false);
        jBDefinirGruposOtros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBDefinirGruposOtrosActionPerformed(evt);
            }
        });
        jBDefinirGruposOtros.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jBDefinirGruposOtrosKeyPressed(evt);
            }
        });

        javax.swing.GroupLayout jPanelCalcularAPVPPorGELayout = new javax.swing.GroupLayout(jPanelCalcularAPVPPorGE);
        jPanelCalcularAPVPPorGE.setLayout(jPanelCalcularAPVPPorGELayout);
        jPanelCalcularAPVPPorGELayout.setHorizontalGroup(
            jPanelCalcularAPVPPorGELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCalcularAPVPPorGELayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(jPanelCalcularAPVPPorGELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jRBCalcularDecenales)
                    .addComponent(jRBCalcularQuinquenales)
                    .addGroup(jPanelCalcularAPVPPorGELayout.createSequentialGroup()
                        .addComponent(jRBCalcularOtros)
                        .addGap(42, 42, 42)
                        .addComponent(jBDefinirGruposOtros)))
                .addContainerGap(63, Short.MAX_VALUE))
        );
        jPanelCalcularAPVPPorGELayout.setVerticalGroup(
            jPanelCalcularAPVPPorGELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCalcularAPVPPorGELayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jRBCalcularQuinquenales)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jRBCalcularDecenales)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 2, Short.MAX_VALUE)
                .addGroup(jPanelCalcularAPVPPorGELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jRBCalcularOtros)
                    .addComponent(jBDefinirGruposOtros)))
        );

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.setToolTipText("");
        botonAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonAceptarKeyPressed(evt);
            }
        });

        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCancelarKeyPressed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanelCalcularAPVPPorGE, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCancelar)))
                .addContainerGap(12, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelCalcularAPVPPorGE, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCancelar)
                    .addComponent(botonAceptar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }//GEN-END:initComponents

    private void jRBCalcularOtrosItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jRBCalcularOtrosItemStateChanged
    	calcularOtrosItemStateChanged(evt);
    }//GEN-LAST:event_jRBCalcularOtrosItemStateChanged

    private void jBDefinirGruposOtrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBDefinirGruposOtrosActionPerformed
    	jButtonDefinirEdadesActionPerformed(evt);
    	
    }//GEN-LAST:event_jBDefinirGruposOtrosActionPerformed

    /**
     * Commits the live selection. The ButtonGroup makes at most one of the three flags true. When
     * the dialog is modal, hiding it returns control to the caller of mostrarDialogo.
     */
    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAceptarActionPerformed
        opcionQuiquenales = this.jRBCalcularQuinquenales.isSelected();
        opcionDecenales = this.jRBCalcularDecenales.isSelected();
        opcionOtros = this.jRBCalcularOtros.isSelected();
        this.setVisible(false);
    }//GEN-LAST:event_botonAceptarActionPerformed

    private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonAceptarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonAceptarKeyPressed

    /**
     * Restores the last committed choice. In a ButtonGroup, setSelected(false) on the selected
     * button has no effect, so only the flag that is true changes the selection. Restoring Otros
     * to selected fires its item listener, and that opens the group editor again.
     */
    private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCancelarActionPerformed
        this.jRBCalcularQuinquenales.setSelected(opcionQuiquenales);
        this.jRBCalcularDecenales.setSelected(opcionDecenales);
        this.jRBCalcularOtros.setSelected(opcionOtros);
        
        // All three flags are false only when Aceptar was never pressed, so the dialog falls back
        // to its initial five-year option.
        if(!opcionQuiquenales && !opcionDecenales && !opcionOtros){
            this.jRBCalcularQuinquenales.setSelected(true);
        }

        super.setVisible(false);
    }//GEN-LAST:event_botonCancelarActionPerformed

    private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCancelarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonCancelarKeyPressed

    private void jRBCalcularQuinquenalesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jRBCalcularQuinquenalesKeyPressed
        jRBKeyPressed(evt);
    }//GEN-LAST:event_jRBCalcularQuinquenalesKeyPressed

    private void jRBCalcularDecenalesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jRBCalcularDecenalesKeyPressed
        jRBKeyPressed(evt);
    }//GEN-LAST:event_jRBCalcularDecenalesKeyPressed

    private void jRBCalcularOtrosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jRBCalcularOtrosKeyPressed
    	jRBKeyPressed(evt);
    }//GEN-LAST:event_jRBCalcularOtrosKeyPressed

    private void jBDefinirGruposOtrosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jBDefinirGruposOtrosKeyPressed
       PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_jBDefinirGruposOtrosKeyPressed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Handles the window close button the same way as Cancelar; passing null is fine because
        // the cancel handler never reads its event.
        botonCancelarActionPerformed(null);
    }//GEN-LAST:event_formWindowClosing

   
    /**
     * Muestra el diálogo en el modo de visualización.
     */
    public void mostrarDialogo() {
        // Centres the dialog on its parent before showing it; when the dialog was built modal,
        // this call blocks until Aceptar, Cancelar or the close button hides it.
        new ColocarVentana().centrada(this, this.getParent());
        super.setVisible(true);//NOSONAR
    }
    
    /**
     * Rebuilds the Tab order from the current selection. Only the selected radio button is
     * included, because the arrow keys in jRBKeyPressed move between the options. With Otros
     * selected the order is Otros, Definir, Aceptar, Cancelar, four entries; otherwise it has
     * three.
     */
    public void setNewTransversalPolicy() {
    	Vector order = new Vector(4);
    	if(jRBCalcularQuinquenales.isSelected()) {
    		order.add(jRBCalcularQuinquenales);
    	}
    	if(jRBCalcularDecenales.isSelected()) {
    		order.add(jRBCalcularDecenales);
    	}
    	if(jRBCalcularOtros.isSelected()) {
    		order.add(jRBCalcularOtros);
    		order.add(jBDefinirGruposOtros);
    	}
    	order.add(botonAceptar);
    	order.add(botonCancelar);
    	PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
    	setFocusTraversalPolicy(focuspolicy);
    	
    }
    
	/**
	 * El usuario quiere definir sus edades para otros grupos de edad.
	 */
	protected void jButtonDefinirEdadesActionPerformed(java.awt.event.ActionEvent evt){
	    // Opens the custom group editor and then checks its model once mostrarDialogo returns.
	    this.agrupacionesEdad.mostrarDialogo();
	    // A null or empty model means no usable custom groups. Selection then falls back to the
	    // last committed ten-year choice, or else to five-year groups. That deselects Otros, which
	    // disables Definir and rebuilds the focus order.
	    if(null==this.agrupacionesEdad.getModelo() || 0==this.agrupacionesEdad.getModelo().size()){
	        if(this.opcionDecenales){
	            this.jRBCalcularDecenales.setSelected(true);
	            this.jRBCalcularDecenales.requestFocusInWindow();
                
	        }else {
            this.jRBCalcularQuinquenales.setSelected(true);
            this.jRBCalcularQuinquenales.requestFocusInWindow(); 
         } 
	    }else {
        // Custom groups exist, so focus jumps to Aceptar for a quick confirmation.
        this.botonAceptar.requestFocusInWindow();
     } 
	}
	
	void calcularOtrosItemStateChanged(java.awt.event.ItemEvent evt){
		// SELECTED is a static constant of ItemEvent, read here through the event instance.
		if(evt.getStateChange()==evt.SELECTED){
			// The button is enabled before doClick because a click on a disabled button fires no
			// action; in this way, choosing Otros opens the group editor at once.
			this.jBDefinirGruposOtros.setEnabled(true);
            this.jBDefinirGruposOtros.doClick();
            
		}else {
        this.jBDefinirGruposOtros.setEnabled(false);
     } 
		// Runs on both selection and deselection, so Definir joins or leaves the Tab order
		// together with Otros.
		this.setNewTransversalPolicy();
		
	}
	
    /**
     * @return  true si se ha elegido calcular APVP por grupos de edad definidos con grupos quinquenales.
     * @uml.property  name="opcionQuiquenalesSeleccionado"
     */
    public boolean isOpcionQuiquenalesSeleccionado() {
        // Returns the choice committed by Aceptar, not the live radio state; it is false until
        // Aceptar is pressed.
        return this.opcionQuiquenales;
    }

    /**
     * @return  true si se ha elegido calcular APVP por grupos de edad definidos con grupos decenales.
     * @uml.property  name="opcionDecenalesSeleccionado"
     */
    public boolean isOpcionDecenalesSeleccionado() {
        // Same committed value as the other getters; false if Aceptar was never pressed or another
        // option was accepted.
        return this.opcionDecenales;
    }

    /**
     * @return  true si se ha elegido calcular APVP por grupos de edad definiendo los grupos en el cuadro de diálogo.
     * @uml.property  name="opcionOtrosSeleccionado"
     */
    public boolean isOpcionOtrosSeleccionado() {
        // Only true after Aceptar with Otros selected; the groups then come from the nested
        // editor's model.
        return this.opcionOtros;
    }

    /**
     * Devuelve las edades definidas por el usuario según la opción de edades elegida.
     * @return las edades definidas por el usuario
     */
    public ArrayList<ItemListaEdad> getEdadesDefinidas() {
        // Works only from the committed flags. If Aceptar was never pressed, no branch matches and
        // the method returns null.
        if (this.opcionQuiquenales) {
            // The 0..w and a..b branches are chosen by whether w is null, which the constructor
            // that was used decides.
            if(null!=this.w){//0 a w
                return TipoAgrupaciones.getGruposQuinquenales2(w);
            }else {//a a b
            return TipoAgrupaciones.getGruposQuinquenales2(a,b);
         }           
        } else if (this.opcionDecenales) {            
            if(null!=this.w){// 0 a w
                return TipoAgrupaciones.getGruposDecenales(w);
            }else {//a a b
            return TipoAgrupaciones.getGruposDecenales(a, b);
         }                  
        } else if (this.opcionOtros) {
            // Returned as the editor holds it, so it can be null or empty if the user left the
            // editor without defining groups.
            return this.agrupacionesEdad.getModelo();
        }
        return null;
    }
    
    /**
     * The arrow keys cycle focus and selection through the options. Down goes five-year, ten-year,
     * Otros and back to five-year; Up goes the other way. The event source never changes during
     * one event, so only one of the separate if branches matches. Landing on Otros selects it and
     * opens the group editor through its item listener.
     */
    private void jRBKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==KeyEvent.VK_DOWN){//flecha abajo
            if(evt.getSource().equals(this.jRBCalcularQuinquenales)){
                this.jRBCalcularDecenales.requestFocusInWindow();
                this.jRBCalcularDecenales.setSelected(true);
            }
            if(evt.getSource().equals(this.jRBCalcularDecenales)){
                this.jRBCalcularOtros.requestFocusInWindow();
                this.jRBCalcularOtros.setSelected(true);
            }
            if(evt.getSource().equals(this.jRBCalcularOtros)){
                this.jRBCalcularQuinquenales.requestFocusInWindow();
                this.jRBCalcularQuinquenales.setSelected(true);
            }
               
        }else if (evt.getKeyCode()==KeyEvent.VK_UP){//flecha arriba
            if(evt.getSource().equals(this.jRBCalcularQuinquenales)){
                this.jRBCalcularOtros.requestFocusInWindow();
                this.jRBCalcularOtros.setSelected(true);
            }
            if(evt.getSource().equals(this.jRBCalcularDecenales)){
                this.jRBCalcularQuinquenales.requestFocusInWindow();
                this.jRBCalcularQuinquenales.setSelected(true);
            }
            if(evt.getSource().equals(this.jRBCalcularOtros)){
                this.jRBCalcularDecenales.requestFocusInWindow();
                this.jRBCalcularDecenales.setSelected(true);
            }
        } 
    }
    
     
}
