package rennevan.utilidades.presentacion;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.DefaultStyledDocument;

/**
 * Adaptador para la edición de una tabla al hacer click sobre ella, tabla transcrita
 * al editor mediante el comportamiento <code>ComportamientoEnDocumento</code>.
 *
 */
public class TablasEnDocumentoMouseAdapter extends ComponentesEnDocumentoMouseAdapter {

	private JTable tabla;

	public TablasEnDocumentoMouseAdapter(JTable t, DefaultStyledDocument d) {
		super(t,d);
		tabla = t;
	}

	@Override
	public void mouseClicked(MouseEvent evt) {
		// Base handling runs first, then editing is stopped or started.
		super.mouseClicked(evt);
		if(!tabla.isEnabled()){  // Tabla desactivada: no se permite la edición
			int rw = tabla.getEditingRow();
			int cl = tabla.getEditingColumn();
			if(rw >= 0 && cl >= 0){ // Estamos editando, detener la edición
				tabla.getCellEditor(rw, cl).stopCellEditing();
			}
			tabla.clearSelection();
		}else{
			// Editamos la celda seleccionada
			int rw = tabla.getSelectedRow();
			// The selected cell becomes the edited one and focus moves to the table so the key
			// adapter can take over. With no selection the indexes are -1, no editor starts and
			// the null editor component is ignored.
			int cl = tabla.getSelectedColumn();
			tabla.clearSelection();
			tabla.editCellAt(rw,cl);
			tabla.requestFocusInWindow();
			try{
				((JTextField) tabla.getEditorComponent()).selectAll();
			}catch(NullPointerException npe){

			}

		}
	}
}
