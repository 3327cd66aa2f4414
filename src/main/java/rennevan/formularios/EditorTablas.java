/*
 * Runs a borderless dialog in which the user edits a component that is either a JTable or a
 * container holding tables, and can widen or narrow the column under edit. Call añadirParaEdicion
 * before showing the dialog. It enables the tables and picks the first one as the current table.
 * On showing, the component's column widths are fixed and the component is placed in the dialog,
 * wrapped in a scroll pane if it is larger than the parent's editor area, and editing starts at
 * cell (0,0). The width buttons change, by the same amount, the column at the matching position in
 * every table and the width of every component in the tree. The finish button ends all editing,
 * disables the tables, records acceptance and disposes the dialog; callers then read isAceptado.
 */
package rennevan.formularios;

import rennevan.peldetro.EntornoRennevanBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

@SuppressWarnings("serial")
public class EditorTablas extends javax.swing.JDialog {

	private static final ResourceBundle bundle = EntornoRennevanBundle.getBundle();
	/**
	 * Set to true only by the finish button; any other way of closing leaves it false.
	 */
	private boolean aceptado;
	/**
	 * The table being edited. It is set to the first table found when the component is added,
	 * replaced by the mouse listener on a press, and recomputed from the editing state before each
	 * width change.
	 */
	private JTable tablaEditando; //Tabla principal
	private JComponent editable; // Componente que se edita
	private HashMap<JTable, Integer> columnasParaModificar; // JTable, índice de columna.
	private int ancho0; // Anchura original del componente editado.
	private javax.swing.JButton jButtonAumentarAncho;
	private javax.swing.JButton jButtonFinalizarEdición;
	private javax.swing.JButton jButtonReducirAncho;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanelContenedor;
	private javax.swing.JScrollPane jScrollContenedorTablas;

	/**
	 * The parent must be a RennevanForm, because formComponentShown casts getParent() to it to
	 * read scrollEditor.
	 */
	public EditorTablas(RennevanForm parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	private void initComponents() {

		jScrollContenedorTablas = new javax.swing.JScrollPane();
		jPanel1 = new javax.swing.JPanel();
		jButtonFinalizarEdición = new javax.swing.JButton();
		jButtonAumentarAncho = new javax.swing.JButton();
		jButtonReducirAncho = new javax.swing.JButton();
		jPanelContenedor = new javax.swing.JPanel();

		jScrollContenedorTablas.setBackground(new java.awt.Color(255, 255, 255));

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setForeground(java.awt.Color.white);
		setUndecorated(true);
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentShown(java.awt.event.ComponentEvent evt) {
				formComponentShown(evt);
			}

			public void componentResized(java.awt.event.ComponentEvent evt) {
				formComponentResized(evt);
			}
		});

		jPanel1.setBackground(new java.awt.Color(255, 255, 255));

		jButtonFinalizarEdición.setBackground(new java.awt.Color(255, 255, 255));
		jButtonFinalizarEdición.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/fin_01.gif")));
		jButtonFinalizarEdición.setToolTipText(MessageFormat.format(bundle.getString("Finalizar edición"), new Object[] {}));
		jButtonFinalizarEdición.setBorder(null);
		jButtonFinalizarEdición.setBorderPainted(false);
		jButtonFinalizarEdición.setFocusable(false);
		jButtonFinalizarEdición.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/fin_02.gif")));
		jButtonFinalizarEdición.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonFinalizarEdiciónActionPerformed(evt);
			}
		});

		jButtonAumentarAncho.setBackground(new java.awt.Color(255, 255, 255));
		jButtonAumentarAncho.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/col_mas_01.gif")));
		jButtonAumentarAncho.setToolTipText(MessageFormat.format(bundle.getString("Aumentar ancho de columna"), new Object[] {}));
		jButtonAumentarAncho.setBorder(null);
		jButtonAumentarAncho.setBorderPainted(false);
		jButtonAumentarAncho.setFocusable(false);
		jButtonAumentarAncho.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/col_mas_02.gif")));
		jButtonAumentarAncho.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonAumentarAnchoActionPerformed(evt);
			}
		});

		jButtonReducirAncho.setBackground(new java.awt.Color(255, 255, 255));
		jButtonReducirAncho.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/col_menos_01.gif")));
		jButtonReducirAncho.setToolTipText(MessageFormat.format(bundle.getString("Disminuir ancho de columna"), new Object[] {}));
		jButtonReducirAncho.setBorder(null);
		jButtonReducirAncho.setFocusable(false);
		jButtonReducirAncho.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/rennevan/recursos/iconografiaRennevan/col_menos_02.gif")));
		jButtonReducirAncho.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonReducirAnchoActionPerformed(evt);
			}
		});

		jPanelContenedor.setBackground(new java.awt.Color(255, 255, 255));
		// The container always holds exactly one child: the edited component itself, or the scroll
		// pane that wraps it.
		jPanelContenedor.setLayout(new BoxLayout(jPanelContenedor, BoxLayout.LINE_AXIS));

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
			jPanel1Layout
				.createSequentialGroup()
				.addContainerGap()
				.addGroup(
					jPanel1Layout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(jPanelContenedor, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
						.addGroup(
							jPanel1Layout
								.createSequentialGroup()
								.addComponent(jButtonAumentarAncho, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jButtonReducirAncho)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jButtonFinalizarEdición)))
				.addContainerGap()));
		// The three buttons get the same width here, and the same height further down.
		jPanel1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { jButtonAumentarAncho,
				jButtonFinalizarEdición, jButtonReducirAncho });
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
					jPanel1Layout
						.createSequentialGroup()
						.addGroup(
							jPanel1Layout
								.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
								.addComponent(jButtonAumentarAncho, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jButtonReducirAncho, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jButtonFinalizarEdición, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanelContenedor, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE).addContainerGap()));
		jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] { jButtonAumentarAncho, jButtonFinalizarEdición,
				jButtonReducirAncho });

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel1,
			javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jPanel1,
			javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		pack();
	}

	private void formComponentResized(java.awt.event.ComponentEvent evt) {}

	private void jButtonAumentarAnchoActionPerformed(java.awt.event.ActionEvent evt) {
		modificarAncho(10);
		// The dialog is repacked only when the component sits directly in the container, not in
		// the scroll pane, and has reached at least the width it had when shown.
		if (editable.getParent().equals(jPanelContenedor) && editable.getPreferredSize().getWidth() >= ancho0)
			pack();
	}

	private void formComponentShown(java.awt.event.ComponentEvent evt) {
		// The parent's editor viewport size becomes the upper bound for this dialog.
		RennevanForm parent = ((RennevanForm) getParent());
		setMaximumSize(parent.scrollEditor.getSize());
		editable.setAlignmentX(0.0F);
		editable.setAlignmentY(0.0F);
		// Clearing the container first means that showing the dialog again does not stack a second
		// copy.
		jPanelContenedor.removeAll();
		jPanelContenedor.add(editable);

		// Fijar el ancho de las columnas para evitar modificarlo mientras se está editando.
		if (editable instanceof JTable) {
			JTable tabla = (JTable) editable;
			// Setting minimum and maximum to the preferred width pins each column, so neither the
			// user nor the table can change it until the width buttons unlock it.
			for (int i = 0; i < tabla.getColumnCount(); i++) {
				TableColumn columna = tabla.getColumnModel().getColumn(i);
				int ancho = columna.getPreferredWidth();
				columna.setMaxWidth(ancho);
				columna.setMinWidth(ancho);
				columna.setWidth(ancho);
				columna.setResizable(false);
			}
		}

		pack();
		// After pack the dialog has its natural size, which is then clamped. For example, a
		// natural 900x300 with a maximum of 700x500 gives a width of 700 and sets only the
		// horizontal-scroll flag.
		int ancho = getWidth();
		int alto = getHeight();
		boolean necesitaScrollH = false;
		if (ancho > getMaximumSize().width) {
			ancho = getMaximumSize().width;
			necesitaScrollH = true;
		}
		boolean necesitaScrollV = false;
		if (alto > getMaximumSize().height) {
			alto = getMaximumSize().height;
			necesitaScrollV = true;
		}
		// Si solo es necesario el scroll en una direccion es necesario añadir el tamaño
		// del scroll en la otra direccion.
		if (necesitaScrollH ^ necesitaScrollV) {
			if (necesitaScrollH)
				alto += jScrollContenedorTablas.getHorizontalScrollBar().getPreferredSize().getHeight() + 3;
			if (necesitaScrollV)
				ancho += jScrollContenedorTablas.getVerticalScrollBar().getPreferredSize().getWidth() + 3;
		}
		if (necesitaScrollH || necesitaScrollV) {
			setSize(ancho, alto);
			jPanelContenedor.removeAll();
			jScrollContenedorTablas.setAlignmentX(0.0F);
			jScrollContenedorTablas.setAlignmentY(0.0F);
			jPanelContenedor.add(jScrollContenedorTablas);
			// The scroll pane takes the container's current size as its preferred size, and then
			// the component becomes its view.
			jScrollContenedorTablas.setPreferredSize(jPanelContenedor.getSize());
			jScrollContenedorTablas.setViewportView(editable);
		}
		// Dar el foco e iniciar la edición de la primera celda
		if (null != tablaEditando) {
			tablaEditando.requestFocusInWindow();
			tablaEditando.clearSelection();
			// If the table has no cell (0,0), or editing does not start, there is no editor
			// component. Casting that null gives null, selectAll then throws a
			// NullPointerException, and the catch below ignores it.
			tablaEditando.editCellAt(0, 0);
			try {
				((JTextField) tablaEditando.getEditorComponent()).selectAll();
			} catch (NullPointerException npe) {} // Sin editor activo
		}

		// The width shown is kept as the reference for whether widening should repack the dialog.
		ancho0 = editable.getWidth();
	}

	private void jButtonFinalizarEdiciónActionPerformed(java.awt.event.ActionEvent evt) {
		aceptado = true;
		tablaEditando = getTablaEditando(editable);
		// Each pass ends the edit in the table that still reports an editing cell and disables the
		// whole tree. The loop ends once no table reports an editing column.
		do {
			deshabilitarTablasEn(editable);
			tablaEditando = getTablaEditando(editable);
		}
		while (null != tablaEditando);
		dispose();
	}

	private void jButtonReducirAnchoActionPerformed(java.awt.event.ActionEvent evt) {
		modificarAncho(-10);
	}

	public boolean isAceptado() {
		return aceptado;
	}

	/**
	 * Must be called before the dialog is shown, because formComponentShown uses the stored
	 * component without checking it.
	 */
	public void añadirParaEdicion(JComponent c) {
		editable = c;
		habilitarTablasParaEdicionEn(editable);
	}

	private void habilitarTablasParaEdicionEn(JComponent c) {
		if (c instanceof JTable) {
			JTable tabla = (JTable) c;
			// Comportamiento de la tabla.
			tabla.setEnabled(true);
			tabla.addMouseListener(new EditableMouseListener());
			// Selection works on single cells, not whole rows, so only the clicked cell is
			// highlighted.
			tabla.setRowSelectionAllowed(false);
			tabla.setCellSelectionEnabled(true);
			// Only the first table found in the traversal becomes current; later tables keep the
			// earlier choice.
			if (null == tablaEditando)
				tablaEditando = tabla;
		} else {
			for (Component c2 : c.getComponents()) {
				if (c2 instanceof JComponent)
					habilitarTablasParaEdicionEn((JComponent) c2);
			}
		}
	}

	private void deshabilitarTablasEn(JComponent c) {
		if (c instanceof JTable) {
			JTable tabla = (JTable) c;
			if (tabla.equals(tablaEditando)) {
				int fl = tablaEditando.getEditingRow();
				int cl = tablaEditando.getEditingColumn();
				// stopCellEditing returns false when the editor rejects its value; that edit is
				// then cancelled, so the value is discarded instead of left pending.
				if (!tabla.getCellEditor(fl, cl).stopCellEditing())
					tabla.getCellEditor(fl, cl).cancelCellEditing();
			}
			tabla.clearSelection();
			tabla.setEnabled(false);
		} else {
			// Non-table containers are disabled too, and each asks for focus so the focus leaves
			// the tables.
			c.setEnabled(false);
			c.requestFocusInWindow();
			for (Component c2 : c.getComponents()) {
				if (c2 instanceof JComponent)
					deshabilitarTablasEn((JComponent) c2);
			}
		}
	}

	/**
	 * Goes down through the last JComponent child at each level. If that branch holds no table,
	 * the result is null and earlier siblings are not tried.
	 */
	private JTable getTablaReferencia(JComponent c) {
		if (c instanceof JTable)
			return (JTable) c;
		Component[] comps = c.getComponents();
		for (int i = comps.length - 1; i >= 0; i--) {
			Component c2 = comps[i];
			if (c2 instanceof JComponent)
				return getTablaReferencia((JComponent) c2);
		}
		return null;
	}

	@SuppressWarnings("unused")
	private int getNumFilas(JComponent c) {
		int numFilas = 0;
		if (c instanceof JTable) {
			JTable tabla = (JTable) c;
			numFilas += tabla.getRowCount();
		} else {
			for (Component c2 : c.getComponents()) {
				if (c2 instanceof JComponent)
					numFilas += getNumFilas((JComponent) c2);
			}
		}
		return numFilas;
	}

	// Devuelve la tabla que contiene la celda en edición si existe.
	private JTable getTablaEditando(JComponent c) {
		if (c instanceof JTable) {
			JTable tabla = (JTable) c;
			// An editing column of -1 means the table has no active cell editor.
			if (tabla.getEditingColumn() != -1)
				return tabla;
		} else {
			for (Component c2 : c.getComponents()) {
				if (c2 instanceof JComponent)
					if (null != getTablaEditando((JComponent) c2))
						return getTablaEditando((JComponent) c2);
			}
		}
		return null;
	}

	private void modificarAncho(int cantidad) {
		// If no table is editing, the button press does nothing.
		tablaEditando = getTablaEditando(editable);
		if (null != tablaEditando) {
			int fila = tablaEditando.getEditingRow();
			int columna = tablaEditando.getEditingColumn();

			// Measured before any widths change, so it reflects the layout the user sees.
			int anchoAcum = getAnchoAcumulado(editable);

			columnasParaModificar = new HashMap<JTable, Integer>();
			cargaColumnasParaModificar(editable, anchoAcum, columnasParaModificar);
			// Only the target columns are made resizable, and only between here and the lock
			// below; every other column stays pinned.
			setResizableColumnasParaModificar(true);
			// The pending value is committed before the layout changes; the edit is reopened on
			// the same cell afterwards.
			tablaEditando.getCellEditor(fila, columna).stopCellEditing();
			if (modificarAnchoEnColumnas(cantidad)) {
				// Widths of the containers and tables change only when every target column
				// accepted the change. This keeps each component's width in step with its columns.
				modificarAnchoComponentes(editable, cantidad);
			}
			setResizableColumnasParaModificar(false);
			tablaEditando.clearSelection();
			tablaEditando.editCellAt(fila, columna);
			tablaEditando.requestFocusInWindow();
			try {
			((JTextField) tablaEditando.getEditorComponent()).selectAll();
			} catch (NullPointerException npe) {} // Sin editor activo
		}
	}

	// Ancho acumulado de las columnas de la tabla en edición, desde la primera hasta la editada.
	private int getAnchoAcumulado(JComponent c) {
		int ancho = 0;
		// For widths 50, 80 and 60 with column 1 being edited, this returns 50 + 80 = 130.
		for (int i = 0; i <= tablaEditando.getEditingColumn(); i++) {
			TableColumn columna = tablaEditando.getColumnModel().getColumn(i);
			ancho += columna.getWidth();
		}
		return ancho;
	}
	
	// En cada tabla se elige la columna que alcanza el ancho acumulado y se fijan los anchos de todas sus columnas.
	private void cargaColumnasParaModificar(JComponent c, int anchoAcum,
			HashMap<JTable, Integer> columnasParaModificar) {
		if (c instanceof JTable) {
			JTable tabla = (JTable) c;
			int anchoTotal = 0;
			int anchear = 0;
			for(int i=0; i < tabla.getColumnCount(); i++){
				TableColumn columna = tabla.getColumnModel().getColumn(i);
				// The chosen column is the one whose right edge first reaches the cumulative
				// width. With 130 and widths 70, 40, 90 the totals are 70, 110 and 200, so column
				// 2 is chosen; in the edited table, 50 and 80 stop at column 1. If a table is
				// narrower in total, its last column is chosen.
				if( anchoTotal < anchoAcum ){
					anchoTotal += columna.getWidth();
					anchear = i;
				}
				// Every column of every table is pinned at its current width, so only the chosen
				// columns move.
				columna.setMaxWidth(columna.getWidth());
				columna.setMinWidth(columna.getWidth());
				columna.setPreferredWidth(columna.getWidth());
				columna.setWidth(columna.getWidth());
				columna.setResizable(false);
			}
			columnasParaModificar.put(tabla, anchear);
		} else {
			for (Component c2: c.getComponents()) {
				if (c2 instanceof JComponent){
					cargaColumnasParaModificar((JComponent) c2, anchoAcum, columnasParaModificar);
				}
			}	
		} 
	}
	
	private void setResizableColumnasParaModificar(boolean resizable){
		for( JTable tabla: columnasParaModificar.keySet() ){
			int col = columnasParaModificar.get(tabla);
			TableColumn columna = tabla.getColumnModel().getColumn(col);
			columna.setResizable(resizable);
		}
	}
	
	private boolean modificarAnchoEnColumnas(int cantidad) {
		// Returns false, changing no column, when any chosen column would end up 0 or narrower.
		for( JTable tabla: columnasParaModificar.keySet() ){
			// For example, a width of 10 with a change of -10 gives 0, so nothing is changed.
			if( tabla.getColumnModel().getColumn(columnasParaModificar.get(tabla)).getWidth() + cantidad <= 0 )
				return false; // Ancho no válido
		}
		for( JTable tabla: columnasParaModificar.keySet() ){
			int col = columnasParaModificar.get(tabla);
			TableColumn columna = tabla.getColumnModel().getColumn(col);
			int width = columna.getWidth() + cantidad;
			// Making minimum, maximum, preferred and current width equal forces the new width no
			// matter how the table lays out its columns.
			columna.setMaxWidth(width);
			columna.setMinWidth(width);
			columna.setPreferredWidth(width);
			columna.setWidth(width);
		}
		return true;
	}
	
	private void modificarAnchoComponentes(JComponent c, int cantidad) {
		// Each component in the tree grows by the same amount: a 400-pixel container and the
		// 300-pixel table inside it both gain 10.
		Dimension d = c.getSize();
		c.setMinimumSize(new Dimension(d.width + cantidad, d.height));
		c.setMaximumSize(new Dimension(d.width + cantidad, d.height));
		c.setPreferredSize(new Dimension(d.width + cantidad, d.height));
		c.setSize(new Dimension(d.width + cantidad, d.height));
		for (Component c2 : c.getComponents()) {
			if (c2 instanceof JComponent)
				modificarAnchoComponentes((JComponent) c2, cantidad);
		}
	}

	/**
	 * Attached to every table by habilitarTablasParaEdicionEn. A press in one table ends the edits
	 * and clears the selection in all others, and makes the pressed table current so the width
	 * buttons act on it.
	 */
	private class EditableMouseListener extends MouseAdapter {
		// Detiene la edición y deselecciona las tablas distintas a la pinchada.
		private void deshabilitarTablasDistintasDe(Object source, JComponent c) {
			if (c instanceof JTable) {
				JTable tabla = (JTable) c;
				if (!tabla.equals(source)) {
					int fl = tabla.getEditingRow();
					int cl = tabla.getEditingColumn();
					// The editor is stopped only when the other table really has a cell under
					// edit; otherwise the indices are -1.
					if (fl != -1 && cl != -1)
						tabla.getCellEditor(fl, cl).stopCellEditing();
					tabla.clearSelection();
					((JTable) source).requestFocusInWindow();
				} else {
					tablaEditando = tabla;
				}
			} else {
				for (Component c2 : c.getComponents()) {
					if (c2 instanceof JComponent)
						deshabilitarTablasDistintasDe(source, (JComponent) c2);
				}
			}
		}

		public void mouseClicked(MouseEvent e) {
			// A click runs the same handling as a press, so it is applied again after the press.
			mousePressed(e);
		}

		public void mousePressed(MouseEvent e) {
			deshabilitarTablasDistintasDe(e.getSource(), editable);
		}
	}

}
