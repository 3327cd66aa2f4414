/*
 * Runs a modal find-and-replace dialog over a styled text pane whose document can embed tables and
 * panels that hold tables. Find Next and the other buttons drive buscarEnEditor, which walks
 * document offsets one at a time. Plain text is compared case-insensitively against a window the
 * length of the search text. An embedded table is searched cell by cell through a cursor (fila,
 * columna, posicion) that persists between calls, so repeated searches step through successive
 * cell matches. Replace and Replace All act on what the last search left selected, either the
 * editor selection or the open cell editor, and the search and replacement histories are static,
 * shared by every dialog instance.
 */
package rennevan.formularios;

import rennevan.peldetro.EntornoRennevanBundle;
import rennevan.utilidades.presentacion.DocumentoUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class JFindReplace extends JDialog
{
	/**
	 * Only this constructor sets editor, scrol and docutil, which the window-open, search and
	 * replace handlers all dereference; the editor's document must be a DefaultStyledDocument for
	 * the cast below.
	 */
	public JFindReplace(Frame parent, boolean modal, JTextPane editor, JScrollPane scrol,
			boolean buscar)
	{
		this(parent, modal);
		this.editor = editor;
		this.scrol = scrol;
		this.docutil = new DocumentoUtil((DefaultStyledDocument) editor.getDocument());
		
		// buscar picks the tab shown first, true for Find and false for Replace, and focus goes to
		// that tab's search combo.
		if (buscar)
		{
			panelBuscar.setSelectedComponent(buscarTab);
			this.comboBuscar1.requestFocusInWindow();
		}
		else
		{
			panelBuscar.setSelectedComponent(reemplazarTab);
			this.comboBuscar2.requestFocusInWindow();
		}
	}

	/**
	 * Builds the widgets only; editor is still null here and is assigned by the public constructor
	 * after this returns.
	 */
	private JFindReplace(Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		}

	@SuppressWarnings("unchecked")
	private void initComponents()
	{

		panelBuscar = new JTabbedPane();
		buscarTab = new JPanel();
		comboBuscar1 = new JComboBox();
		botonBuscar1 = new JButton();
		botonCerrar1 = new JButton();
		jLabel1 = new JLabel();
		reemplazarTab = new JPanel();
		comboBuscar2 = new JComboBox();
		comboReemplazar = new JComboBox();
		botonCerrar2 = new JButton();
		botonBuscar2 = new JButton();
		botonReemplazartodos = new JButton();
		botonReemplazar = new JButton();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(bundle.getString("buscar.y.reemplazar"));
		setMinimumSize(new Dimension(600, 200));
		// Forces modality on, so the dialog is modal whatever the modal argument was.
		setModal(true);
		setResizable(false);
		// The combos are filled when the window opens rather than in this method, because filling
		// them reads the editor, which is not yet assigned while initComponents runs.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowOpened(WindowEvent evt)
			{
				formWindowOpened(evt);
			}
		});

		comboBuscar1.setEditable(true);

		botonBuscar1.setText(bundle.getString("buscar.siguiente"));
		botonBuscar1.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				botonBuscar1ActionPerformed(evt);
			}
		});
		// Enter on the Find button is routed through jFindReplaceKeyPressed, which clicks Find
		// Next.
		botonBuscar1.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent evt)
			{
				botonBuscar1KeyPressed(evt);
			}
		});

		botonCerrar1.setText(bundle.getString("cerrar"));
		botonCerrar1.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				botonCerrar1ActionPerformed(evt);
			}
		});

		jLabel1.setText(bundle.getString("buscar.dos.puntos"));

		// Fixed pixel layout: the label beside a 434-pixel combo, with the two buttons
		// right-aligned beneath.
		GroupLayout buscarTabLayout = new GroupLayout(buscarTab);
		this.buscarTab.setLayout(buscarTabLayout);
		buscarTabLayout.setHorizontalGroup(buscarTabLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						GroupLayout.Alignment.TRAILING,
						buscarTabLayout
								.createSequentialGroup()
								.addContainerGap(35, Short.MAX_VALUE)
								.addGroup(
										buscarTabLayout
												.createParallelGroup(
														GroupLayout.Alignment.TRAILING)
												.addGroup(
														buscarTabLayout
																.createSequentialGroup()
																.addComponent(jLabel1)
																.addGap(18, 18, 18)
																.addComponent(comboBuscar1,
																		GroupLayout.PREFERRED_SIZE,
																		434,
																		GroupLayout.PREFERRED_SIZE))
												.addGroup(
														buscarTabLayout
																.createSequentialGroup()
																.addComponent(botonBuscar1)
																.addGap(18, 18, 18)
																.addComponent(botonCerrar1)))
								.addGap(29, 29, 29)));
		buscarTabLayout.setVerticalGroup(buscarTabLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				buscarTabLayout
						.createSequentialGroup()
						.addGap(38, 38, 38)
						.addGroup(
								buscarTabLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(comboBuscar1, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel1))
						.addGap(27, 27, 27)
						.addGroup(
								buscarTabLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(botonCerrar1).addComponent(botonBuscar1))
						.addContainerGap()));

		this.panelBuscar.addTab(bundle.getString("buscar"), this.buscarTab);

		comboBuscar2.setEditable(true);

		comboReemplazar.setEditable(true);

		botonCerrar2.setText(bundle.getString("cerrar"));
		botonCerrar2.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				botonCerrar2ActionPerformed(evt);
			}
		});

		botonBuscar2.setText(bundle.getString("buscar.siguiente"));
		botonBuscar2.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				botonBuscar2ActionPerformed(evt);
			}
		});

		botonReemplazartodos.setText(bundle.getString("reemplazar.todos"));
		botonReemplazartodos.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				botonReemplazartodosActionPerformed(evt);
			}
		});

		botonReemplazar.setText(bundle.getString("reemplazar"));
		botonReemplazar.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				botonReemplazarActionPerformed(evt);
			}
		});
		// Enter on the Replace button goes through jFindReplaceKeyPressed, which clicks Replace on
		// this tab.
		botonReemplazar.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent evt)
			{
				jFindReplaceKeyPressed(evt);
			}
		});

		jLabel2.setText(bundle.getString("buscar.dos.puntos"));
		jLabel3.setText(bundle.getString("reemplazar.dos.puntos"));

		GroupLayout reemplazarTabLayout = new GroupLayout(reemplazarTab);
		this.reemplazarTab.setLayout(reemplazarTabLayout);
		reemplazarTabLayout.setHorizontalGroup(reemplazarTabLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				reemplazarTabLayout
						.createSequentialGroup()
						.addGroup(
								reemplazarTabLayout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(
												GroupLayout.Alignment.TRAILING,
												reemplazarTabLayout
														.createSequentialGroup()
														.addContainerGap()
														.addComponent(botonReemplazar)
														.addGap(18, 18, 18)
														.addComponent(botonReemplazartodos)
														.addGap(18, 18, 18)
														.addComponent(botonBuscar2)
														.addGap(18, 18, 18)
														.addComponent(botonCerrar2))
										.addGroup(
												reemplazarTabLayout
														.createSequentialGroup()
														.addGap(25, 25, 25)
														.addGroup(
																reemplazarTabLayout
																		.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																		.addComponent(jLabel2)
																		.addComponent(jLabel3))
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED,
																24, Short.MAX_VALUE)
														.addGroup(
																reemplazarTabLayout
																		.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																		.addComponent(
																				comboReemplazar,
																				GroupLayout.Alignment.TRAILING,
																				GroupLayout.PREFERRED_SIZE,
																				429,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(
																				comboBuscar2,
																				GroupLayout.Alignment.TRAILING,
																				GroupLayout.PREFERRED_SIZE,
																				429,
																				GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(14, Short.MAX_VALUE)));
		reemplazarTabLayout.setVerticalGroup(reemplazarTabLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				reemplazarTabLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								reemplazarTabLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel2)
										.addComponent(comboBuscar2, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								reemplazarTabLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel3)
										.addComponent(comboReemplazar, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(18, 18, 18)
						.addGroup(
								reemplazarTabLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(botonCerrar2).addComponent(botonBuscar2)
										.addComponent(botonReemplazartodos)
										.addComponent(botonReemplazar)).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		this.panelBuscar.addTab(bundle.getString("reemplazar"), this.reemplazarTab);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(panelBuscar, GroupLayout.PREFERRED_SIZE,
								557, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(panelBuscar, GroupLayout.PREFERRED_SIZE, 137, Short.MAX_VALUE)
						.addContainerGap()));

		pack();
	}

	private void botonBuscar1ActionPerformed(ActionEvent evt)
	{
		this.botonBuscarActionPerformed(comboBuscar1);

	}

	private void botonCerrar1ActionPerformed(ActionEvent evt)
	{
		this.dispose();
	}

	/**
	 * Moves a non-blank editor selection to the end of the shared history, then inserts every
	 * entry at index 0 in iteration order, so the newest ends up first. Example: history [a, b]
	 * plus selection c gives combos c, b, a.
	 */
	private void formWindowOpened(WindowEvent evt)
	{
		String selecc = editor.getSelectedText();
		if ((null != selecc) && (!selecc.trim().equalsIgnoreCase("")))
		{
			JFindReplace.antesBuscados.remove(selecc);
			JFindReplace.antesBuscados.add(selecc);
		}
		for (String anterior : JFindReplace.antesBuscados)
		{
			comboBuscar2.insertItemAt(anterior, 0);
			comboBuscar1.insertItemAt(anterior, 0);
		}
		for (String anterior : JFindReplace.antesReemplazados)
		{
			comboReemplazar.insertItemAt(anterior, 0);
		}
		// getItemAt(0) is null when a history is empty, which leaves that combo blank.
		if (null != comboBuscar1.getItemAt(0))
		{
			comboBuscar1.setSelectedIndex(0);
		}
		if (null != comboBuscar2.getItemAt(0))
		{
			comboBuscar2.setSelectedIndex(0);
		}
		if (null != comboReemplazar.getItemAt(0))
		{
			comboReemplazar.setSelectedIndex(0);
		}
	}

	private void botonCerrar2ActionPerformed(ActionEvent evt)
	{
		this.dispose();
	}

	private void botonBuscar2ActionPerformed(ActionEvent evt)
	{
		this.botonBuscarActionPerformed(comboBuscar2);
	}

	/**
	 * Shared Find Next for both tabs. Clearing editorCelda first means a later Replace edits a
	 * table cell only if this search lands in one. A blank trimmed term does nothing.
	 */
	private void botonBuscarActionPerformed(JComboBox combo)
	{
		JFindReplace.this.editorCelda = null;
		Object tmp = combo.getSelectedItem();
		String buscada = null;
		if (null == tmp)
		{
			buscada = "";
		}
		else
		{
			buscada = combo.getSelectedItem().toString().trim();
		}

		if (!buscada.equalsIgnoreCase(""))
		{

			// Compared with item 0 case-sensitively, so "Foo" after "foo" is added again as a
			// separate entry, to both combos and to the end of the history.
			if (!buscada.equals(combo.getItemAt(0)))
			{
				comboBuscar1.insertItemAt(buscada, 0);
				comboBuscar1.setSelectedIndex(0);
				comboBuscar2.insertItemAt(buscada, 0);
				comboBuscar2.setSelectedIndex(0);
				antesBuscados.remove(buscada);
				antesBuscados.add(buscada);
			}

			docutil.desSeleccionarTodasTablas();
			// After select(start, end) the caret sits at the match end, so searching from it finds
			// the next match.
			int inicio = editor.getCaretPosition();

			String seleccionada = editor.getSelectedText();
			// When the current selection already is the search text, the caret moves one place
			// past the match start so the same match is not found again.
			if (buscada.equalsIgnoreCase(seleccionada))
			{
				// Example: with "aa" selected at 0..2 in "aaaa", the search restarts at 1 and
				// selects 1..3, so overlapping matches are each visited.
				inicio = editor.getSelectionStart();
				editor.setCaretPosition(++inicio);
			}
			int pos = this.buscarEnEditor(buscada, inicio, true);
			// With no match from inicio: if the search began at 0 the term is absent; otherwise
			// the user may wrap to the top (Yes), close the dialog (No), or stop (Cancel or
			// closing the prompt). A wrapped search that still fails comes back here with inicio 0
			// and reports not found.
			while (pos == -1)
			{

				if (inicio == 0)
				{
					JOptionPane.showMessageDialog(this, MessageFormat.format(bundle.getString("la.cadena.no.se.encuentra.en.el.documento"),buscada) );
					return;
				}
				else
				{
					int i = JOptionPane.showConfirmDialog(this, bundle.getString("la.busqueda.ha.llegado.al.final"));
					if (i == JOptionPane.YES_OPTION)
					{
						this.editor.requestFocusInWindow();
						this.editor.select(0, 0);
						inicio = 0;
						pos = this.buscarEnEditor(buscada, inicio, true);
					}
					else if (i == JOptionPane.NO_OPTION)
					{
						this.dispose();
						return;
					}
					else
						return;

				}
			}
		}
	}

	/**
	 * Moves the dialog near the match. The selection end's view y becomes viewport-relative by
	 * subtracting the scroll offset; if it falls in 0 to 204 the dialog goes to the parent's y
	 * plus 100 plus that y plus the line height plus 25. Example: view y 300, scroll 200, frame y
	 * 50, line height 15 gives 50+100+100+40 = 290. Otherwise, or when the offset is bad, it sits
	 * 100 pixels right of and below the parent's corner.
	 */
	private void posicionar()
	{
		int y;
		int alto;
		try
		{
			y = this.editor.modelToView(this.editor.getSelectionEnd()).y;
			alto = this.editor.modelToView(this.editor.getSelectionEnd()).height + 25;
		}
		catch (BadLocationException ex)
		{
			this.setLocation(this.getParent().getX() + 100, this.getParent().getY() + 100);
			return;
		}

		int yFrame = this.getParent().getY();
		int yOculto = scrol.getViewport().getViewPosition().y;
		if (y >= yOculto)
		{
			y = y - yOculto;
		}
		if (y < 205 && y >= 0){
			this.setLocation(this.getX(), yFrame + 100 + y + alto);
		}
		else{
			this.setLocation(this.getParent().getX() + 100, yFrame + 100);
		}
	}

	/**
	 * Replaces matches from the document start. After a text match pos is advanced by the
	 * replacement length so inserted text is not searched again; replacing "a" with "ab" at 3
	 * resumes at 5. A table match leaves no editor selection, so pos stays put and the table
	 * cursor carries the search on; one call there replaces every occurrence in the cell, so n
	 * counts cells rather than occurrences.
	 */
	private void botonReemplazartodosActionPerformed(ActionEvent evt)
	{
		int pos = 0;
		int n = 0;
		Object tmp = null;
		tmp = comboReemplazar.getSelectedItem();
		String nueva = null;
		if (null != tmp)
		{
			nueva = tmp.toString().trim();
			if (!nueva.equals(comboReemplazar.getItemAt(0)))
			{
				comboReemplazar.insertItemAt(nueva, 0);
				antesReemplazados.remove(nueva);
				antesReemplazados.add(nueva);
			}
		}
		else
			nueva = "";
		tmp = comboBuscar2.getSelectedItem();
		String buscada = null;
		if (null != tmp)
		{
			buscada = tmp.toString().trim();
		}
		else
			buscada = "";
		
		// An empty search term aborts, whereas an empty replacement is allowed and deletes each
		// match.
		if (buscada.trim().equals(""))
		{
			return;
		}
		
		while (true)
		{
			pos = this.buscarEnEditor(buscada, pos, false);
			
			if (pos != -1 && null != editor.getSelectedText())
			{
				pos += nueva.length();
			}
			
			this.reemplazarEnEditor(buscada, nueva);
			this.docutil.desSeleccionarTodasTablas();
			// n counts only passes that found a match; the failing pass ends the loop before n++.
			if (pos == -1)
			{
				JOptionPane.showMessageDialog(this, 
				MessageFormat.format(bundle.getString("ha.finalizado.busqueda.reemplazos"),Integer.valueOf(n)));
				return;
			}
			n++;
		}
	}

	/**
	 * Replaces the current match, then clicks Find Next to select the next one. Unlike Find Next
	 * the search text is passed untrimmed, and nothing is replaced unless a prior search left a
	 * matching selection or an open cell editor.
	 */
	private void botonReemplazarActionPerformed(ActionEvent evt)
	{

		Object buscado = null;
		buscado = comboBuscar2.getSelectedItem();
		Object tmp = comboReemplazar.getSelectedItem();
		String nueva = null;
		if (null != tmp)
		{
			nueva = tmp.toString().trim();
			if (!nueva.equals(comboReemplazar.getItemAt(0)))
			{
				comboReemplazar.insertItemAt(nueva, 0);
				antesReemplazados.remove(nueva);
				antesReemplazados.add(nueva);
			}
		}
		else
			nueva = "";
		
		this.reemplazarEnEditor(null == buscado ? null : buscado.toString(), nueva);
		
		this.botonBuscar2.doClick();
	}

	private void botonBuscar1KeyPressed(KeyEvent evt)
	{
		jFindReplaceKeyPressed(evt);
	}

	private void jFindReplaceKeyPressed(KeyEvent evt)
	{

		// Enter triggers Find Next on the Find tab and Replace on the Replace tab.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (this.panelBuscar.getSelectedComponent().equals(buscarTab))
			{
				this.botonBuscar1.doClick();
			}
			else if (this.panelBuscar.getSelectedComponent().equals(reemplazarTab))
			{
				this.botonReemplazar.doClick();
			}
		}
	}

	/**
	 * Returns the offset of the next match at or after inicio, or -1. Each pass of the loop tests
	 * one offset and then moves to the next. With
	 * posicionar false the dialog is not moved, which replace-all relies on.
	 */
	private int buscarEnEditor(String buscada, int inicio, boolean posicionar)
	{
		while (true)
		{
		// A JTable or JPanel at this offset is searched through its cells and never compared as
		// text; any other component falls through to the text comparison.
		JComponent c = docutil.getComponenteEn(inicio);
		if (c != null)
		{
			if (c instanceof JTable)
			{
				// Because the table cursor persists, repeated Find Next calls at this same offset
				// return successive cell matches; the offset advances only once the table is
				// exhausted and the cursor reset.
				if (this.buscarEnTabla(buscada, (JTable) c))
				{
					editor.setCaretPosition(inicio);
					if (posicionar)
						this.posicionar();
					return inicio;
				}
				inicio++;
				continue;
			}
			else if (c instanceof JPanel)
			{
				// El panel de Presentador lleva la tabla de datos en un panel interior y tras
				// él la de cabeceras; un panel de gráfico no lleva tablas y se salta. Se buscan
				// primero las cabeceras hasta agotarlas y después los datos.
				java.util.List<JTable> tablas = new java.util.ArrayList<JTable>();
				tablasEn(c, tablas);
				// With a single table it is searched only as headers; the data search needs at
				// least two tables.
				if (!tablas.isEmpty() && this.buscarEnTablaCabeceras(buscada, tablas.get(tablas.size() - 1)))
				{
					editor.setCaretPosition(inicio);
					if (posicionar)
						this.posicionar();
					return inicio;
				}
				if (tablas.size() > 1 && this.buscarEnTablaDatos(buscada, tablas.get(0)))
				{
					editor.setCaretPosition(inicio);
					if (posicionar)
						this.posicionar();
					return inicio;
				}
				// Both latches are cleared once the panel has no further matches, so the next
				// panel starts with its headers.
				buscoEnCabeceras = false;
				buscoEnDatos = false;
				inicio++;
				continue;
			}
		}
		String texto = editor.getText();
		int lon = editor.getDocument().getLength();
		// The window ends at inicio plus the search length, clipped to lon. For example, with
		// lon 10, inicio 7 and length 4, fin is 10, a three-character window.
		int fin = (inicio + buscada.length() < lon) ? inicio + buscada.length() : lon;
		if (null != texto)
		{
			// getText ends lines with the system separator; "\r\n" becomes one character, as in
			// the document
			texto = texto.replace("\r\n", "\r");
		}
		else
		{
			texto = "";
		}
		// Past the end of the document the search stops.
		if (inicio >= lon)
			return -1;
		boolean encontro = false;
		
		try
		{
			// The search text, taken literally, is the pattern and the document window the input,
			// both lowercased, so a match needs the whole window to equal the search text.
			encontro = texto.substring(inicio, fin).toLowerCase().matches(Pattern.quote(buscada.toLowerCase()));
		}
		catch (PatternSyntaxException pse)
		{
			inicio++;
			continue;
		}
		
		if (encontro)
		{
			// Focus returns to the editor so the selection shows, and select leaves the caret at
			// fin, where the next Find Next starts.
			editor.requestFocusInWindow();
			editor.setCaretPosition(inicio);
			editor.select(inicio, fin);
			if (posicionar)
				this.posicionar();
			return inicio;
		}
		inicio++;
		}
	}

	// Tablas del panel, en profundidad y en el orden de sus componentes
	private static void tablasEn(java.awt.Container c, java.util.List<JTable> tablas)
	{
		for (java.awt.Component h : c.getComponents())
		{
			if (h instanceof JTable)
				tablas.add((JTable) h);
			else if (h instanceof java.awt.Container)
				tablasEn((java.awt.Container) h, tablas);
		}
	}

	/**
	 * Returns true on a header match. After a search fails buscoEnCabeceras stays true, and later
	 * calls return false without searching until buscarEnEditor clears it.
	 */
	private boolean buscarEnTablaCabeceras(String buscada, JTable jTable)
	{
		if (!buscoEnCabeceras)
		{
			buscoEnCabeceras = !this.buscarEnTabla(buscada, jTable);
		}
		if (!buscoEnCabeceras)
			return true;
		else
			return false;
	}

	/**
	 * Same latch as the header search, over the data table and buscoEnDatos.
	 */
	private boolean buscarEnTablaDatos(String buscada, JTable jTable)
	{
		if (!buscoEnDatos)
		{
			buscoEnDatos = !this.buscarEnTabla(buscada, jTable);

		}
		if (!buscoEnDatos)
			return true;
		else
			return false;
	}

	/**
	 * Resumes at row fila, column columna, character posicion, and searches every later cell from
	 * its start. Example: cell "abcabc", search "bc": the first call selects 1..3 and stores 2,
	 * the next selects 4..6 and stores 5, and the third moves on to later cells. With no further
	 * match the cursor returns to the first cell so the next table starts fresh.
	 */
	private boolean buscarEnTabla(String buscada, JTable tabla)
	{
		
		for (int i = this.fila; i < tabla.getRowCount(); i++)
		{
			if (i != this.fila)
				this.posicion = 0;
			for (int j = (i == this.fila) ? this.columna : 0; j < tabla.getColumnCount(); j++)
			{
				if (j != this.columna)
					this.posicion = 0;
				
				// Each value must be non-null, and each cell editor must be a DefaultCellEditor
				// around a JTextField for the casts below.
				String cad = tabla.getValueAt(i, j).toString();
				
				// A cursor at or past the cell end, as set after a replacement, skips the rest of
				// that cell.
				if (this.posicion >= cad.length())
					this.posicion = 0;				
				else
				{
				int p = this.buscarEnCadena(buscada, cad, this.posicion);
					if (p != -1)
					{
						this.fila = i;
						this.columna = j;
						p++;
						this.posicion = p;
						tabla.requestFocusInWindow();
						tabla.editCellAt(this.fila, this.columna);
						editorCelda = (JTextField) ((DefaultCellEditor) tabla.getCellEditor(this.fila,
								this.columna)).getComponent();
						// p was incremented, so p - 1 is the match start in the cell editor's
						// text.
						editorCelda.select(p - 1, p - 1 + buscada.length());
						editorCelda.getCaret().setSelectionVisible(true);
						editorCelda.requestFocusInWindow();
						return true;
					}
				}	
			}
		}

		this.fila = 0;
		this.columna = 0;
		this.posicion = 0;
		return false;
	}

	/**
	 * Returns -1 when the term is absent from position inicio onward.
	 */
	private int buscarEnCadena(String buscada, String cad, int inicio)
	{
		return cad.toLowerCase().indexOf(buscada.toLowerCase(), inicio);
	}

	
	/**
	 * Acts at the caret. Over an embedded table or panel with a cell editor from the last search,
	 * every case-insensitive occurrence in that editor's text is replaced and posicion is set to
	 * the new length, so the next table search leaves this cell. Over a component without a cell
	 * editor nothing happens. Elsewhere the selection is replaced only if it equals the search
	 * text ignoring case.
	 */
	private void reemplazarEnEditor(String buscada, String nueva)
	{
		
		String selecc = editor.getSelectedText();
		JComponent c = this.docutil.getComponenteEn(editor.getCaretPosition());

		if (c != null && null != buscada)
		{
			if (c instanceof JTable && null != editorCelda)
			{
				String antes = editorCelda.getText();
				String despues = JFindReplace.this.reemplazarEnCadena(buscada, nueva, antes);
				this.editorCelda.setText(despues);
				this.posicion = despues.length();
				return;
			}
			else if (c instanceof JPanel && null != editorCelda)
			{
				String antes = editorCelda.getText();
				String despues = JFindReplace.this.reemplazarEnCadena(buscada, nueva, antes);
				editorCelda.setText(despues);
				this.posicion = despues.length();
				return;
			}
		}
		else if ((null != selecc) && (null != buscada) && selecc.equalsIgnoreCase(buscada))
		{
			editor.replaceSelection(nueva);
			return;
		}

	}

	// Case-insensitive literal replacement of the searched text
	private String reemplazarEnCadena(String buscada, String reemplazo, String cad)
	{
		// Matcher.quoteReplacement keeps $ and \ in the replacement literal; replacing "a.b" with
		// "$1" in "xA.By" gives "x$1y".
		return cad.replaceAll("(?i)"+Pattern.quote(buscada), Matcher.quoteReplacement(reemplazo));
	}

	/**
	 * Histories shared by every dialog for as long as the class is loaded; remove then add moves a
	 * repeated entry to the end, so iteration runs oldest to newest.
	 */
	private static LinkedHashSet<String> antesBuscados = new LinkedHashSet<String>();
	private static LinkedHashSet<String> antesReemplazados = new LinkedHashSet<String>();
	private JScrollPane scrol;

	private DocumentoUtil docutil;
	/**
	 * Table search cursor: the row, column and character offset where the next cell search
	 * resumes; all zero means the start of a table.
	 */
	private int fila = 0;
	private int columna = 0;
	private int posicion = 0;
	/**
	 * Text field of the cell editor opened by the last table match; Find Next clears it before
	 * searching.
	 */
	private JTextField editorCelda;

	/**
	 * Latches set once the current panel's header table, and then its data table, have no further
	 * matches.
	 */
	private boolean buscoEnCabeceras;
	private boolean buscoEnDatos;
	
	private static final ResourceBundle bundle = EntornoRennevanBundle.getBundle();

	private JButton botonBuscar1;
	private JButton botonBuscar2;
	private JButton botonCerrar1;
	private JButton botonCerrar2;
	private JButton botonReemplazar;
	private JButton botonReemplazartodos;
	public JPanel buscarTab;
	public JComboBox comboBuscar1;
	public JComboBox comboBuscar2;
	@SuppressWarnings("rawtypes")
	private JComboBox comboReemplazar;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	public JTabbedPane panelBuscar;
	public JPanel reemplazarTab;
	private JTextPane editor;

}
