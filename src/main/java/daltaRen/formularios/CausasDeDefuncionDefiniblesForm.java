/*
 * Lets the user build a list of chosen causes of death from a fixed list of 19 predefined causes
 * and, depending on the tipo passed to the constructor, from free-text causes typed with a numeric
 * id. The arrow buttons and focus listeners all work on the two DefaultListModel fields. The arrow
 * buttons insert through getCausePosInCauseModel, so a list already in ascending id order stays
 * that way. mostrarDialogo snapshots both models before showing; Cancel or closing the window
 * rebuilds them from that snapshot, while Aceptar copies the chosen ids into emes for getEmes. Ids
 * above diferenciador are handled as typed causes rather than predefined ones.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;

import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.util.ItemListaCausas;
import daltaRen.util.ListaCausasTransferHandler;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

public class CausasDeDefuncionDefiniblesForm extends javax.swing.JDialog {

	/**
	 * Ids of the chosen causes in display order, filled only by a successful Aceptar; it stays
	 * null until then, and Cancel leaves any earlier value untouched.
	 */
	private int[] emes;
	private DefaultListModel modelolistaTodasCausas;
	private DefaultListModel modeloListaCausasSeleccionadas;
	private javax.swing.JDialog parent;
	private javax.swing.JSpinner jSpinnerIdCausa;
	private javax.swing.JTextField jTextFieldOtrasCausas;
	/**
	 * Ids up to this value are predefined causes (1 to 19) that can go back to the full list;
	 * higher ids are typed causes. With tipo 2 it becomes 0, so every chosen cause is handled as
	 * typed.
	 */
	private int diferenciador = 19;
	public static ResourceBundle bundle = DaltaRenBundle.getBundle();
	/**
	 * Snapshots taken by mostrarDialogo; while they are null, Cancel leaves both lists empty.
	 */
	private ArrayList<ItemListaCausas> listaInicTodasCausas;
	private ArrayList<ItemListaCausas> listaInicCausasSeleccionadas;
	private javax.swing.JButton botonAceptar;
	private javax.swing.JButton botonAdelante;
	private javax.swing.JButton botonAtras;
	private javax.swing.JButton botonCIE;
	private javax.swing.JButton botonCancelar;
	private javax.swing.JPanel jPanelVarios;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JList listaCausasSeleccionadas;
	private javax.swing.JList listaTodasCausas;
	private javax.swing.JPanel panelBotones;

	/**
	 * tipo 0 shows only the two lists, tipo 1 adds the typed-cause panel below the full list, and
	 * tipo 2 replaces the full list with that panel; any other value skips every tipo branch, so
	 * no explicit size is set.
	 */
	public CausasDeDefuncionDefiniblesForm(javax.swing.JDialog parent,
			boolean modal, int tipo) {
		super(parent, modal);
		initComponents();
		// Panel para introducir otras causas distintas de las predefinidas.
		PanelOtrasCausas panelOtrasCausas = new PanelOtrasCausas();
		if (tipo == 1) {
			jPanelVarios.add(panelOtrasCausas, java.awt.BorderLayout.SOUTH);
		}
		if (tipo == 2) {
			this.botonCIE.setVisible(false);
			// Removing everything from jPanelVarios drops jScrollPane1, so the predefined list is
			// not visible with tipo 2.
			this.jPanelVarios.removeAll();
			jPanelVarios.add(panelOtrasCausas, java.awt.BorderLayout.CENTER);
			int ancho = panelOtrasCausas.getWidth();
			int alto = 90;
			panelOtrasCausas.separador1.setPreferredSize(new Dimension(ancho,
					alto));
			panelOtrasCausas.separador2.setPreferredSize(new Dimension(ancho,
					alto));
		}
		// These references must be set before setNewTransversalPolicy runs, because the policy
		// stores them; calling it earlier would put nulls into the focus order.
		jSpinnerIdCausa = panelOtrasCausas.getJSpinnerIdCausa();
		jTextFieldOtrasCausas = panelOtrasCausas.getJTextFieldOtrasCausas();
		// Clearing both list selections makes botonAdelante skip its list branch and take the
		// typed-cause branch instead.
		jTextFieldOtrasCausas.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				listaTodasCausas.clearSelection();
				listaCausasSeleccionadas.clearSelection();
				CardLayout cl = (CardLayout) (panelBotones.getLayout());
				cl.show(panelBotones, "forw");
				jTextFieldOtrasCausas.selectAll();
				botonAdelante.setEnabled(true);
			}
		});
		this.parent = parent;
		setNewTransversalPolicy();
		modelolistaTodasCausas = new DefaultListModel();
		// The predefined causes get ids 1 to 19 in order; the last one uses the key
		// TablaCIE.mensaje100 rather than mensaje19.
		modelolistaTodasCausas.addElement(new ItemListaCausas(1,bundle.getString("TablaCIE.mensaje1")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(2,bundle.getString("TablaCIE.mensaje2")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(3,bundle.getString("TablaCIE.mensaje3")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(4,bundle.getString("TablaCIE.mensaje4")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(5,bundle.getString("TablaCIE.mensaje5")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(6,bundle.getString("TablaCIE.mensaje6")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(7,bundle.getString("TablaCIE.mensaje7")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(8,bundle.getString("TablaCIE.mensaje8")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(9,bundle.getString("TablaCIE.mensaje9")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(10,bundle.getString("TablaCIE.mensaje10")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(11,bundle.getString("TablaCIE.mensaje11")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(12,bundle.getString("TablaCIE.mensaje12")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(13,bundle.getString("TablaCIE.mensaje13")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(14,bundle.getString("TablaCIE.mensaje14")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(15,bundle.getString("TablaCIE.mensaje15")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(16,bundle.getString("TablaCIE.mensaje16")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(17,bundle.getString("TablaCIE.mensaje17")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(18,bundle.getString("TablaCIE.mensaje18")));
		modelolistaTodasCausas.addElement(new ItemListaCausas(19,bundle.getString("TablaCIE.mensaje100")));
		listaTodasCausas.setModel(modelolistaTodasCausas);
		modeloListaCausasSeleccionadas = new DefaultListModel();
		listaCausasSeleccionadas.setModel(modeloListaCausasSeleccionadas);
		// Each list gets its own handler; only manejador1, on the chosen list, receives the tipo 2
		// diferenciador.
		ListaCausasTransferHandler manejador1 = new ListaCausasTransferHandler();
		listaCausasSeleccionadas.setTransferHandler(manejador1);
		ListaCausasTransferHandler manejador2 = new ListaCausasTransferHandler();
		listaTodasCausas.setTransferHandler(manejador2);
		if (tipo == 0) {
			setSize(633, 471);
			jScrollPane1.setPreferredSize(new java.awt.Dimension(258, 368));
			jScrollPane2.setPreferredSize(new java.awt.Dimension(258, 368));
		}
		if (tipo == 1) {
			setSize(633, 597);
			// Keeps whatever height pack() gave jScrollPane1 and fixes only its width.
			jScrollPane1.setPreferredSize(new java.awt.Dimension(258,
					jScrollPane1.getHeight()));
			jScrollPane2.setPreferredSize(new java.awt.Dimension(258, 492));
		}
		if (tipo == 2) {
			setSize(597, 371);
			jScrollPane2.setPreferredSize(new java.awt.Dimension(258, 268));
			// Typed ids start at 1, have no upper bound and step by 1.
			jSpinnerIdCausa.setModel(new javax.swing.SpinnerNumberModel(1, 1,
					null, 1));
			listaCausasSeleccionadas
					.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			diferenciador = 0;
			manejador1.setDiferenciador(diferenciador);
			panelOtrasCausas.setDiferenciador(diferenciador);
		}
		addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
		this.setResizable(false);
	}

	/**
	 * Each item is copied into a new ItemListaCausas, so the snapshot holds separate objects
	 * rather than the ones still in the models. The dialog is then centred on parent and shown;
	 * when it was built modal, this call returns only after Aceptar or Cancel hides it.
	 */
	public void mostrarDialogo() {
		listaInicTodasCausas = new ArrayList<ItemListaCausas>();
		for (int i = 0; i < modelolistaTodasCausas.size(); i++) {
			ItemListaCausas causa = (ItemListaCausas) modelolistaTodasCausas
					.getElementAt(i);
			listaInicTodasCausas.add(new ItemListaCausas(causa.getId(), causa
					.getDescripcion()));
		}
		listaInicCausasSeleccionadas = new ArrayList<ItemListaCausas>();
		for (int i = 0; i < modeloListaCausasSeleccionadas.size(); i++) {
			ItemListaCausas causa = (ItemListaCausas) modeloListaCausasSeleccionadas
					.getElementAt(i);
			listaInicCausasSeleccionadas.add(new ItemListaCausas(causa.getId(),
					causa.getDescripcion()));
		}
		new ColocarVentana().centrada(this, parent);
		this.setVisible(true);
	}

	/**
	 * Tab order runs spinner, text field, Aceptar, Cancel; neither list is in this order.
	 */
	public void setNewTransversalPolicy() {
		Vector order = new Vector(4);
		order.add(jSpinnerIdCausa);
		order.add(jTextFieldOtrasCausas);
		order.add(botonAceptar);
		order.add(botonCancelar);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Returns the index of the first item whose id is greater than or equal to causa's id, or the
	 * model size when there is none. For ids [2, 5, 9] and an id of 6, the loop stops at index 2,
	 * so inserting there gives [2, 5, 6, 9]; an equal id is placed before the existing one.
	 */
	public static int getCausePosInCauseModel(ItemListaCausas causa,
			DefaultListModel modelo) {
		int pos;
		for (pos = 0; pos < modelo.size(); pos++) {
			ItemListaCausas causa2 = (ItemListaCausas) modelo.getElementAt(pos);
			if (causa.getId() <= causa2.getId())
				break;
		}
		return pos;
	}

	private void initComponents() {
		jScrollPane2 = new javax.swing.JScrollPane();
		listaCausasSeleccionadas = new javax.swing.JList();
		botonCIE = new javax.swing.JButton();
		panelBotones = new javax.swing.JPanel();
		botonAtras = new javax.swing.JButton();
		botonAdelante = new javax.swing.JButton();
		botonCancelar = new javax.swing.JButton();
		botonAceptar = new javax.swing.JButton();
		jPanelVarios = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		listaTodasCausas = new javax.swing.JList();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(bundle.getString("causas.de.defuncion"));
		setIconImage(new javax.swing.ImageIcon(
				getClass().getResource(
						"/daltaRen/recursos/iconos/icono14x142.jpg"))
				.getImage());
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		listaCausasSeleccionadas.setBorder(javax.swing.BorderFactory
				.createTitledBorder(
						null,
						bundle.getString("TituloBorderCausasSeleccionadas.Text"),
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.DEFAULT_POSITION,
						new java.awt.Font("SansSerif", 1, 12)));
		listaCausasSeleccionadas
				.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Drag support is on, and the actual transfer is left to the handlers set in the
		// constructor.
		listaCausasSeleccionadas.setDragEnabled(true);
		listaCausasSeleccionadas.setDropMode(javax.swing.DropMode.ON);
		listaCausasSeleccionadas.setName("Seleccionadas");
		listaCausasSeleccionadas
				.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
					public void valueChanged(
							javax.swing.event.ListSelectionEvent evt) {
						listaCausasSeleccionadasValueChanged(evt);
					}
				});
		listaCausasSeleccionadas.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				listaCausasSeleccionadasFocusGained(evt);
			}
		});

		jScrollPane2.setViewportView(listaCausasSeleccionadas);

		botonCIE.setText(bundle.getString("LabelBotonVerCie.Text"));
		botonCIE.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCIEActionPerformed(evt);
			}
		});

		// The card layout shows one arrow at a time: "back" moves chosen causes out, and "forw"
		// moves causes in.
		panelBotones.setLayout(new java.awt.CardLayout());

		botonAtras.setIcon(new javax.swing.ImageIcon(
				getClass().getResource(
						"/daltaRen/recursos/iconos/FastBack16.gif"))); // NOI18N
		botonAtras.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAtrasActionPerformed(evt);
			}
		});
		panelBotones.add(botonAtras, "back");

		botonAdelante
				.setIcon(new javax.swing.ImageIcon(
						getClass()
								.getResource(
										"/daltaRen/recursos/iconos/FastForward16.gif"))); // NOI18N
		// The forward arrow stays disabled until a selection or focus event enables it.
		botonAdelante.setEnabled(false);
		botonAdelante.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAdelanteActionPerformed(evt);
			}
		});
		panelBotones.add(botonAdelante, "forw");

		botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
		botonCancelar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCancelarActionPerformed(evt);
			}
		});
		botonCancelar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonCancelarKeyPressed(evt);
			}
		});

		botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
		botonAceptar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAceptarActionPerformed(evt);
			}
		});
		botonAceptar.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				botonAceptarKeyPressed(evt);
			}
		});

		jPanelVarios.setBackground(new java.awt.Color(255, 255, 255));
		jPanelVarios.setLayout(new java.awt.BorderLayout());

		listaTodasCausas.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null,
				bundle.getString("TituloBorderTodasLasCausas.Text"),
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("SansSerif", 1, 12))); // NOI18N
		listaTodasCausas.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
		listaTodasCausas.setDragEnabled(true);
		listaTodasCausas.setDropMode(javax.swing.DropMode.ON);
		listaTodasCausas.setName("Todas");
		listaTodasCausas
				.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
					public void valueChanged(
							javax.swing.event.ListSelectionEvent evt) {
						listaTodasCausasValueChanged(evt);
					}
				});
		listaTodasCausas.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				listaTodasCausasFocusGained(evt);
			}
		});

		jScrollPane1.setViewportView(listaTodasCausas);

		jPanelVarios.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		GroupLayout layout = new GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jPanelVarios,
										GroupLayout.PREFERRED_SIZE,
										44,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout
										.createParallelGroup(
												GroupLayout.Alignment.CENTER)
										.addComponent(panelBotones,
												GroupLayout.PREFERRED_SIZE,
												39,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(botonCIE))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane2,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE))
				.addGroup(GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addComponent(botonAceptar)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(botonCancelar).addContainerGap()));

		// Forces the left panel and the chosen list to share one width.
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL,
				new java.awt.Component[] { jPanelVarios, jScrollPane2 });

		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout
										.createParallelGroup(
												GroupLayout.Alignment.LEADING)
										.addGroup(layout
												.createSequentialGroup()
												.addGroup(layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(jScrollPane2,
																GroupLayout.DEFAULT_SIZE,
																371,
																Short.MAX_VALUE)
														.addComponent(jPanelVarios,
																GroupLayout.DEFAULT_SIZE,
																371,
																Short.MAX_VALUE)
														.addComponent(panelBotones,
																GroupLayout.PREFERRED_SIZE,
																40,
																GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(
														LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(botonAceptar)
														.addComponent(botonCancelar,
																GroupLayout.PREFERRED_SIZE,
																23,
																GroupLayout.PREFERRED_SIZE)))
										.addComponent(botonCIE)).addContainerGap()));

		layout.linkSize(javax.swing.SwingConstants.VERTICAL,
				new java.awt.Component[] { botonAceptar, botonCancelar });

		pack();
	}

	/**
	 * Focus on one list clears the selection in the other, so the arrow buttons only act on one
	 * list at a time; the arrow is switched only when this list already has a selection.
	 */
	private void listaTodasCausasFocusGained(FocusEvent evt) {
		listaCausasSeleccionadas.clearSelection();
		if (listaTodasCausas.getSelectedIndex() != -1) {
			CardLayout cl = (CardLayout) (panelBotones.getLayout());
			cl.show(panelBotones, "forw");
		}
	}

	private void listaCausasSeleccionadasFocusGained(FocusEvent evt) {
		listaTodasCausas.clearSelection();
		if (listaCausasSeleccionadas.getSelectedIndex() != -1) {
			CardLayout cl = (CardLayout) (panelBotones.getLayout());
			cl.show(panelBotones, "back");
		}
	}

	/**
	 * The event's first and last indexes give the changed range, not the current selection, so any
	 * reported change shows and enables the forward arrow.
	 */
	private void listaTodasCausasValueChanged(
			javax.swing.event.ListSelectionEvent evt) {
		if (evt.getFirstIndex() != -1 && evt.getLastIndex() != -1) {
			CardLayout cl = (CardLayout) (panelBotones.getLayout());
			cl.show(panelBotones, "forw");
			botonAdelante.setEnabled(true);
		} else {
			botonAdelante.setEnabled(false);
		}
	}

	private void listaCausasSeleccionadasValueChanged(
			javax.swing.event.ListSelectionEvent evt) {
		if (evt.getFirstIndex() != -1 && evt.getLastIndex() != -1) {
			CardLayout cl = (CardLayout) (panelBotones.getLayout());
			cl.show(panelBotones, "back");
			botonAtras.setEnabled(true);
		} else {
			botonAtras.setEnabled(false);
		}
	}

	/**
	 * Moves the selected predefined causes into the chosen list or, when none is selected, adds
	 * the typed cause.
	 */
	private void botonAdelanteActionPerformed(java.awt.event.ActionEvent evt) {
		if (listaTodasCausas.getSelectedIndex() != -1) {
			int add = 0;
			int indices[] = new int[listaTodasCausas.getSelectedIndices().length];
			// Selected indices come in ascending order, and each removal shifts later items left
			// by one, so index - add finds the item. With selections [1, 3], the second item has
			// moved to 3 - 1 = 2 by the time it is read.
			for (int index : listaTodasCausas.getSelectedIndices()) {
				// La causa a mover del modelo de todas a las seleccionadas.
				ItemListaCausas elemento = (ItemListaCausas) modelolistaTodasCausas
						.getElementAt(index - add);
				// La posicion donde aparecera en el modelo de las seleccionadas.
				int pos = getCausePosInCauseModel(elemento,
						modeloListaCausasSeleccionadas);
				modeloListaCausasSeleccionadas.add(pos, elemento);
				indices[add] = pos;
				modelolistaTodasCausas.remove(index - add);
				add++;
			}
			listaCausasSeleccionadas.setSelectedIndices(indices);
			listaCausasSeleccionadas.requestFocusInWindow();
		} else {
			// Blank or whitespace-only text is ignored here, and duplicate ids are rejected with a
			// message before anything is added.
			if (!jTextFieldOtrasCausas.getText().trim().equalsIgnoreCase("")) {
				int idCausa = (Integer) jSpinnerIdCausa.getValue();
				// Comprueba si ya hay una causa seleccionada con ese id.
				boolean existe = false;
				for (int i = 0; i < modeloListaCausasSeleccionadas.size(); i++) {
					ItemListaCausas causa = (ItemListaCausas) modeloListaCausasSeleccionadas
							.getElementAt(i);
					if (causa.getId() == idCausa) {
						existe = true;
						break;
					}
				}
				if (existe) {
					javax.swing.JOptionPane.
					showMessageDialog(this,bundle.getString("CausasDeDefuncionDefiniblesForm.mensaje1")+".","Rennevan",javax.swing.JOptionPane.INFORMATION_MESSAGE);
					jSpinnerIdCausa.requestFocusInWindow();
				} else {
					ItemListaCausas nuevaCausa = new ItemListaCausas(idCausa,
							jTextFieldOtrasCausas.getText());
					// After a successful add, the spinner moves to the next id and the text field
					// is cleared, ready for another entry.
					jSpinnerIdCausa.setValue(idCausa + 1);
					jTextFieldOtrasCausas.setText("");
					// La posicion donde aparecera en el modelo de las
					// seleccionadas.
					int pos = getCausePosInCauseModel(nuevaCausa,
							modeloListaCausasSeleccionadas);
					modeloListaCausasSeleccionadas.add(pos, nuevaCausa);
					listaCausasSeleccionadas.setSelectedIndex(pos);
					listaCausasSeleccionadas.requestFocusInWindow();
				}
			} else {
				// With nothing selected and no text, focus moves to the text field so the user can
				// type a cause.
				if ((listaTodasCausas.getSelectedIndex() == -1)
						&& (jTextFieldOtrasCausas.getText().trim()
								.equalsIgnoreCase(""))) {
					jTextFieldOtrasCausas.requestFocusInWindow();
				}
			}
		}
	}

	/**
	 * The first pass counts only the items that return to the full list, which sizes indices. The
	 * second pass puts each predefined cause back in sorted position. Each typed cause is removed,
	 * and its id and text are loaded into the spinner and text field for editing; when several are
	 * selected, the fields keep the last one.
	 */
	private void botonAtrasActionPerformed(java.awt.event.ActionEvent evt) {
		if (listaCausasSeleccionadas.getSelectedIndex() != -1) {
			int add = 0;
			ItemListaCausas elemento = null;
			int num = listaCausasSeleccionadas.getSelectedIndices().length;
			for (int index : listaCausasSeleccionadas.getSelectedIndices()) {
				elemento = (ItemListaCausas) modeloListaCausasSeleccionadas
						.getElementAt(index);
				if (elemento.getId() > diferenciador) {
					num--;
				}
			}
			int indices[] = new int[num];
			for (int index : listaCausasSeleccionadas.getSelectedIndices()) {
				elemento = (ItemListaCausas) modeloListaCausasSeleccionadas
						.getElementAt(index - add);
				if (elemento.getId() <= diferenciador) {
					// La posicion donde aparecera en el modelo de todas.
					int id = getCausePosInCauseModel(elemento,
							modelolistaTodasCausas);
					modelolistaTodasCausas.add(id, elemento);
					indices[add] = id;
					modeloListaCausasSeleccionadas.remove(index - add);
					add++;
				} else {
					String texto = elemento.getDescripcion();
					jSpinnerIdCausa.setValue(elemento.getId());
					jTextFieldOtrasCausas.setText(texto);
					modeloListaCausasSeleccionadas.remove(index - add);
					add++;
				}
			}
			// Focus goes to the full list when any predefined cause moved back, and otherwise to
			// the text field holding the returned typed cause.
			if (indices.length > 0) {
				listaTodasCausas.setSelectedIndices(indices);
				listaTodasCausas.requestFocusInWindow();
			} else {
				jTextFieldOtrasCausas.requestFocusInWindow();
			}
		}
	}

	/**
	 * An empty chosen list only shows a message. Otherwise the ids are copied in display order and
	 * the dialog is hidden, not disposed, so its state stays available to the caller.
	 */
	private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
		int seleccionados = modeloListaCausasSeleccionadas.size();
		if (seleccionados == 0) {
			javax.swing.JOptionPane.
			showMessageDialog(this,bundle.getString("CausasDeDefuncionDefiniblesForm.mensaje2")+".","Rennevan",javax.swing.JOptionPane.INFORMATION_MESSAGE);
		} else {
			emes = new int[seleccionados];
			for (int i = 0; i < seleccionados; i++) {
				ItemListaCausas causa = (ItemListaCausas) modeloListaCausasSeleccionadas
						.getElementAt(i);
				emes[i] = causa.getId();
			}
			this.setVisible(false);
		}
	}

	/**
	 * Revierte los cambios que la ventana haya podido sufrir.
	 */
	private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		// Fresh models are filled from the snapshots and attached to both lists, because the lists
		// still point at the edited models. The snapshot objects go straight into the models, and
		// the next mostrarDialogo copies them again.
		modelolistaTodasCausas = new DefaultListModel();
		if (null != listaInicTodasCausas) {
			for (ItemListaCausas causa : listaInicTodasCausas) {
				modelolistaTodasCausas.addElement(causa);
			}
		}
		modeloListaCausasSeleccionadas = new DefaultListModel();
		if (null != listaInicCausasSeleccionadas) {
			for (ItemListaCausas causa : listaInicCausasSeleccionadas) {
				modeloListaCausasSeleccionadas.addElement(causa);
			}
		}
		listaTodasCausas.setModel(modelolistaTodasCausas);
		listaCausasSeleccionadas.setModel(modeloListaCausasSeleccionadas);
		this.setVisible(false);
	}

	private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {
		PluginController.botonKeyPressed(evt);
	}

	private void botonCIEActionPerformed(java.awt.event.ActionEvent evt) {
		new TablaCIE(this, true);
	}

	/**
	 * Closing the window is handled exactly as Cancel; null is passed because the handler never
	 * reads its event.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		botonCancelarActionPerformed(null);
	}

	/**
	 * Null until Aceptar has succeeded at least once.
	 */
	public int[] getEmes() {
		return emes;
	}

	/**
	 * Returns the toString() of the chosen cause with this id rather than its getDescripcion(), or
	 * an empty string when no chosen cause has that id.
	 */
	public String getDescripcionCausa(int id) {
		for (int i = 0; i < modeloListaCausasSeleccionadas.size(); i++) {
			ItemListaCausas causa = (ItemListaCausas) modeloListaCausasSeleccionadas
					.get(i);
			if (causa.getId() == id) {
				return causa.toString();
			}
		}
		return "";
	}

}
