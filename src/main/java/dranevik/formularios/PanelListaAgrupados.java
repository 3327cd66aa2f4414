package dranevik.formularios;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Panel que muestra los agrupados en formato listBox
 * 
 *
 */
public class PanelListaAgrupados extends JPanel {
	
		private String causa;
	    private DefaultListModel modeloLista;
	    private JScrollPane jScrollPane1;
	    JList listaAgregados;
	    
	    /**
	     * Construye el panel
	     * 
	     * @param causa
	     *            La causa de muerte
	     */
	    PanelListaAgrupados(String causa) {
	        // Must run before setCausa, which uses listaAgregados.
	        initComponents();
	        setCausa(causa);
	    }
	    
	    private void initComponents() {
	        jScrollPane1 = new JScrollPane();
	        listaAgregados = new JList();

	        setLayout(new BorderLayout());

	        listaAgregados.setFont(new Font("Arial", 0, 12));
	        listaAgregados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        jScrollPane1.setViewportView(listaAgregados);

	        add(jScrollPane1, BorderLayout.CENTER);
	    }
	 
	    /**
	     * Devuelve el modelo de datos usado por el JList
	     * 
	     * @return <code>DefaultListModel</code> El modelo de datos de la lista
	     */
	    DefaultListModel getModeloLista() {
	        // Returns the model set by the last setCausa. A reference taken before a later
	        // setCausa no longer feeds the list.
	        return modeloLista;
	    }
	    
	    /**
	     * Define la causa que corresponde a este panel
	     * 
	     * @param causa
	     *            Causa de muerte que corresponde a este panel
	     */
	    void setCausa(String causa) {
	        this.causa = causa;
	        listaAgregados.setBorder(BorderFactory.createTitledBorder(causa));
	        // Each call starts a fresh empty model, so changing the cause drops the items listed
	        // before.
	        modeloLista = new DefaultListModel();
	        listaAgregados.setModel(modeloLista);
	        listaAgregados.updateUI();
	    }
	    
	    /**
	     * Obtiene la causa asociada con este panel
	     * 
	     * @return <code>String</code> la causa de muerte asociada con este panel
	     */
	    String getCausa() {
	        return causa;
	    }
}
