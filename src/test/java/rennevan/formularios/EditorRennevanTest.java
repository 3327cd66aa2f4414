/*
 * Exercises the results editor. Presentador writes a title, a results table and a chart into it,
 * and the tests check that content directly, after saving and reopening with the XStream and Java
 * serializers, and in PDF, RTF, HTML and ODT exports. Other tests cover search, the calculation
 * index, undo and redo, the unsaved-changes warning, default font reporting and the bold button.
 * Each test gets a new editor from crearEditor and its own temporary directory. componentes and
 * tabla dig embedded components and named tables out of the document, while boton and item find
 * controls by their text.
 */
package rennevan.formularios;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import rennevan.subsistemas.almacenamiento.AlmacenadorDocumentosPdfRtfHtml;
import rennevan.subsistemas.almacenamiento.AlmacenadorVista;
import rennevan.subsistemas.almacenamiento.DefaultStyledDocumentSerializador;
import rennevan.subsistemas.almacenamiento.DefaultStyledDocumentSerializadorXStream;
import rennevan.utilidades.presentacion.DocumentoUtil;
import rennevan.utilidades.presentacion.Presentador;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.DefaultPieDataset;
import org.jopendocument.dom.ODPackage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.thoughtworks.xstream.security.ForbiddenClassException;

/**
 * Funciones del editor de resultados: presentar, guardar y abrir, exportar, buscar, deshacer y estilos.
 */
class EditorRennevanTest {

	private RennevanForm form;

	/**
	 * JUnit creates and deletes this directory for each test, so saved and exported files never
	 * clash between tests.
	 */
	@TempDir
	Path dir;

	@BeforeEach
	void crearEditor() throws Exception {
		// The editor is built and, after the test, disposed on the event dispatch thread.
		SwingUtilities.invokeAndWait(() -> form = new RennevanForm());
	}

	@AfterEach
	void cerrarEditor() throws Exception {
		SwingUtilities.invokeAndWait(() -> form.dispose());
	}

	/** Un resultado como el de un módulo: título, tabla de cabeceras y resultados, y un gráfico. */
	private void presentarResultado() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Presentador p = new Presentador(form);
			p.setMetodo("Prueba");
			p.presentaTitulo("Media aritmética");
			// Header widths 100 and 120 against value widths 100, 60 and 60: the 120-wide
			// Estimación header covers the last two value columns, which the colspan check depends
			// on.
			p.construyeCabecerasResultados(new String[] { "Variable", "Estimación" }, new int[] { 100, 120 });
			// Each row holds a name and two numbers, so the results table has three columns; 72,5
			// lands at row 0, column 1.
			p.construyeValoresResultados(new String[][] { { "Peso", "72,5", "70,1" }, { "Talla", "1,70", "1,65" } },
					new int[] { 100, 60, 60 });
			p.presentaResultados();
			DefaultPieDataset datos = new DefaultPieDataset();
			datos.setValue("A", 3);
			datos.setValue("B", 5);
			JFreeChart carta = ChartFactory.createPieChart("Sectores", datos, true, false, false);
			// The chart is passed both as a 200 × 150 image and as the chart object.
			p.presentaGrafico(new ImageIcon(carta.createBufferedImage(200, 150)), carta);
		});
	}

	private static List<Component> componentes(StyledDocument doc) {
		List<Component> lista = new ArrayList<Component>();
		// Visits every character offset and keeps each distinct component in first-seen order, so
		// in these tests index 0 is the table block and index 1 the chart.
		for (int i = 0; i < doc.getLength(); i++) {
			Element e = doc.getCharacterElement(i);
			Component c = StyleConstants.getComponent(e.getAttributes());
			if (null != c && !lista.contains(c)) {
				lista.add(c);
			}
		}
		return lista;
	}

	private static JTable tabla(Component c, String nombre) {
		if (c instanceof JTable && nombre.equals(c.getName())) {
			return (JTable) c;
		}
		// Only JPanel children are searched, unlike boton, which descends into any container.
		if (c instanceof JPanel) {
			for (Component h : ((JPanel) c).getComponents()) {
				JTable t = tabla(h, nombre);
				if (null != t) {
					return t;
				}
			}
		}
		return null;
	}

	private static String texto(RennevanForm f) throws Exception {
		return f.getDocumento().getText(0, f.getDocumento().getLength());
	}

	@Test
	void presentadorEscribeTituloTablaYGrafico() throws Exception {
		presentarResultado();
		// The title is numbered [1] as the first result in the document.
		assertTrue(texto(form).contains("[1] Media aritmética:"));
		List<Component> comps = componentes(form.getDocumento());
		// Exactly two embedded components are expected: the panel holding both tables and the
		// chart panel.
		assertEquals(2, comps.size());
		JTable resultados = tabla(comps.get(0), "PruebaTablaResultados");
		assertEquals("72,5", resultados.getValueAt(0, 1));
		assertNotNull(tabla(comps.get(0), "PruebaTablaCabeceras"));
		assertTrue(comps.get(1) instanceof Presentador.PanelCarta);
		// La cabecera "Estimación" (120) abarca las dos columnas de valores (60 + 60)
		assertArrayEquals(new int[] { 1, 2 }, new AlmacenadorDocumentosPdfRtfHtml()
				.getColspan((JComponent) comps.get(0), tabla(comps.get(0), "PruebaTablaCabeceras")));
	}

	@Test
	void guardarYAbrirEpiConservaTextoTablasYGraficos() throws Exception {
		presentarResultado();
		File epi = dir.resolve("resultado.epi").toFile();
		// Saving runs on the test thread; reading back runs on the event dispatch thread into a
		// second, empty editor.
		new DefaultStyledDocumentSerializadorXStream(form.getDocumento(), epi).serializa();

		RennevanForm[] otro = new RennevanForm[1];
		SwingUtilities.invokeAndWait(() -> otro[0] = new RennevanForm());
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					new DefaultStyledDocumentSerializadorXStream(otro[0].getDocumento(), epi).deserializa();
				} catch (Exception e) {
					// Runnable cannot throw checked exceptions, so they are wrapped; invokeAndWait
					// then reports the failure to the test thread.
					throw new RuntimeException(e);
				}
			});
			// The plain text must match exactly between the original and the reopened document.
			assertEquals(texto(form), texto(otro[0]));
			List<Component> comps = componentes(otro[0].getDocumento());
			assertEquals(2, comps.size());
			assertEquals("1,65", tabla(comps.get(0), "PruebaTablaResultados").getValueAt(1, 2));
			// El gráfico se guarda como imagen
			JPanel grafico = (JPanel) comps.get(1);
			assertEquals("panelImagen", grafico.getName());
			// Width 200 matches the createBufferedImage(200, 150) call, so the stored image keeps
			// its size.
			assertEquals(200, ((javax.swing.JLabel) grafico.getComponent(0)).getIcon().getIconWidth());
		} finally {
			SwingUtilities.invokeAndWait(() -> otro[0].dispose());
		}
	}

	@Test
	void abrirEpiRechazaTiposQueNingunDocumentoGuarda() throws Exception {
		File ajeno = dir.resolve("ajeno.epi").toFile();
		// A gzip-compressed XML fragment naming a type that no saved document contains.
		try (GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(ajeno))) {
			out.write("<date>1970-01-01 00:00:00.0 UTC</date>".getBytes(StandardCharsets.UTF_8));
		}
		// XStream's security layer must refuse the type with ForbiddenClassException instead of
		// building it.
		assertThrows(ForbiddenClassException.class,
				() -> new DefaultStyledDocumentSerializadorXStream(form.getDocumento(), ajeno).deserializa());
	}

	@Test
	void serializacionJavaAbreLoQueGuardaYRechazaOtrasClases() throws Exception {
		presentarResultado();
		File doc = dir.resolve("resultado.ser").toFile();
		new DefaultStyledDocumentSerializador(form.getDocumento(), doc).serializa();
		RennevanForm[] otro = new RennevanForm[1];
		SwingUtilities.invokeAndWait(() -> otro[0] = new RennevanForm());
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					new DefaultStyledDocumentSerializador(otro[0].getDocumento(), doc).deserializa();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			assertEquals(texto(form), texto(otro[0]));
			assertEquals(2, componentes(otro[0].getDocumento()).size());

			// Un fichero con un objeto que ningún documento guarda no se lee
			File ajeno = dir.resolve("ajeno.ser").toFile();
			try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(ajeno)))) {
				// The list is an ordinary collection; the date inside it is the class that has to
				// be refused.
				out.writeObject(new ArrayList<Object>(List.of(new java.util.Date(0))));
			}
			// Reading this file must fail with InvalidClassException and leave nothing read.
			assertThrows(InvalidClassException.class,
					() -> new DefaultStyledDocumentSerializador(otro[0].getDocumento(), ajeno).deserializa());
		} finally {
			SwingUtilities.invokeAndWait(() -> otro[0].dispose());
		}
	}

	/** Guarda como lo hace Guardar como y espera a que acabe la tarea en segundo plano. */
	private File exportar(String nombre) throws Exception {
		File f = dir.resolve(nombre).toFile();
		// Only the file name's extension differs between the four exports below.
		SwingUtilities.invokeAndWait(() -> new AlmacenadorVista(form).guardarArchivo(f));
		long limite = System.currentTimeMillis() + 20000;
		// The progress label is non-empty while the background save runs. Polling stops when the
		// label is empty or after 20 seconds, and an empty file then fails the check.
		while (!form.getLabelProgreso().getText().isEmpty() && System.currentTimeMillis() < limite) {
			Thread.sleep(100);
		}
		assertTrue(f.length() > 0, nombre);
		return f;
	}

	@Test
	void exportacionesContienenTitulosTablasYGraficos() throws Exception {
		presentarResultado();

		// Contenido de la página: textos en WinAnsi y la imagen dibujada con Do
		String pdf = new String(new PdfReader(exportar("r.pdf").getPath()).getPageContent(1), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.contains("Media aritmética:)") && pdf.contains("(72,5)") && pdf.contains("(Estimación)") && pdf.contains(" Do"), pdf);

		String rtf = new String(Files.readAllBytes(exportar("r.rtf").toPath()), StandardCharsets.ISO_8859_1);
		// \pict marks an embedded picture in RTF; the accented part of the title is not checked.
		assertTrue(rtf.contains("Media aritm") && rtf.contains("72,5") && rtf.contains("\\pict"));

		String html = new String(Files.readAllBytes(exportar("r.html").toPath()), StandardCharsets.UTF_8);
		assertTrue(html.contains("Media aritm") && html.contains("72,5") && html.contains("<table") && html.contains("<img"));

		ODPackage odt = new ODPackage(exportar("r.odt"));
		String contenidoOdt = odt.getContent().asString();
		assertTrue(odt.getTextDocument().getCharacterContent(true).contains("[1] Media aritmética:"));
		assertTrue(contenidoOdt.contains("<table:table ") && contenidoOdt.contains(">72,5<")
				&& contenidoOdt.contains("table:number-columns-spanned=\"2\"><text:p>Estimación<"), contenidoOdt);
		assertTrue(odt.getEntries().contains("Pictures/imagen1.png"));
	}

	/** Botón por su texto o, si no lo tiene, por su ayuda contextual. */
	private static JButton boton(Component c, String texto) {
		// Matches on either text or tooltip, and descends depth first into every container.
		if (c instanceof JButton && (texto.equals(((JButton) c).getText()) || texto.equals(((JButton) c).getToolTipText()))) {
			return (JButton) c;
		}
		if (c instanceof java.awt.Container) {
			for (Component h : ((java.awt.Container) c).getComponents()) {
				JButton b = boton(h, texto);
				if (null != b) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	void buscarSeleccionaElTextoTrasSaltosYAlFinal() throws Exception {
		// El texto va tras un resultado: la búsqueda atraviesa su tabla y su gráfico
		presentarResultado();
		SwingUtilities.invokeAndWait(() -> {
			try {
				form.getDocumento().insertString(form.getDocumento().getLength(), "Primera línea\nSegunda con Media\nfin xyz", null);
				form.getEditor().setCaretPosition(0);
				JFindReplace buscar = new JFindReplace(form, true, form.getEditor(), form.scrollEditor, true);
				JButton siguiente = boton(buscar.buscarTab, "Buscar siguiente");
				// The search text is lower case yet must select Media, so matching ignores case.
				buscar.comboBuscar1.setSelectedItem("media");
				siguiente.doClick();
				assertEquals("Media", form.getEditor().getSelectedText());
				// Una coincidencia que acaba en el último carácter del documento
				buscar.comboBuscar1.setSelectedItem("xyz");
				// xyz ends at the last character of the document.
				siguiente.doClick();
				assertEquals("xyz", form.getEditor().getSelectedText());
				// Buscar siguiente halla la coincidencia que empieza donde acaba la anterior
				int q = form.getDocumento().getLength() + 1;
				form.getDocumento().insertString(q - 1, "\nabab ab", null);
				form.getEditor().setCaretPosition(q);
				buscar.comboBuscar1.setSelectedItem("ab");
				siguiente.doClick();
				siguiente.doClick();
				assertEquals(q + 2, form.getEditor().getSelectionStart());
				buscar.dispose();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	private javax.swing.JMenuItem item(String menu, String texto) {
		for (int i = 0; i < form.getJMenuBar().getMenuCount(); i++) {
			javax.swing.JMenu m = form.getJMenuBar().getMenu(i);
			// The menu title is tested in the loop condition, so menus with another title are
			// skipped without visiting their items; null entries are skipped as well.
			for (int j = 0; menu.equals(m.getText()) && j < m.getItemCount(); j++) {
				if (null != m.getItem(j) && texto.equals(m.getItem(j).getText())) {
					return m.getItem(j);
				}
			}
		}
		return null;
	}

	@Test
	void indiceListaLosCalculosAunqueElTextoTengaCorchetes() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// pack makes the window displayable before the titles are presented.
			form.pack();
			Presentador p = new Presentador(form);
			p.presentaTitulo("Comparación");
			// Text containing [0,1] between two titles must not count as a third calculation.
			p.insertaCadena("ÍNDICES ESTANDARIZADOS A ESCALA [0,1]\n", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
			p.presentaTitulo("Gini");
		});
		long limite = System.currentTimeMillis() + 5000;
		// Polls for up to 5 seconds until the calculation list holds 2 entries, one per title.
		while (form.listaCalculos.getModel().getSize() < 2 && System.currentTimeMillis() < limite) {
			Thread.sleep(100);
		}
		assertEquals(2, form.listaCalculos.getModel().getSize());
	}

	@Test
	void deshacerQuitaLaInsercion() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// replaceSelection with nothing selected inserts at the caret, as typing would.
			form.getEditor().replaceSelection("Notas del análisis");
			item("Edición", "Deshacer").doClick();
		});
		// Undo empties the document, and redo below restores the text.
		assertEquals("", texto(form));
		SwingUtilities.invokeAndWait(() -> item("Edición", "Rehacer").doClick());
		assertEquals("Notas del análisis", texto(form));
	}

	@Test
	void cerrarElAvisoDeGuardarConservaLosCambios() throws Exception {
		SwingUtilities.invokeAndWait(() -> form.getEditor().replaceSelection("Notas sin guardar"));
		// Starts as true, so a false can only come from abrirArchivo's return value.
		boolean[] nuevo = { true };
		// invokeLater, because abrirArchivo shows a modal warning about the unsaved text and the
		// test thread must stay free to find and close it.
		SwingUtilities.invokeLater(() -> nuevo[0] = form.abrirArchivo(true));
		JDialog aviso = null;
		// Up to 100 rounds of 50 ms; if several dialogs are showing, the last one found wins.
		for (int i = 0; i < 100 && null == aviso; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					aviso = (JDialog) w;
				}
			}
		}
		// El aviso se cierra con el botón de cierre de la ventana, como Cancelar
		JDialog d = aviso;
		// WINDOW_CLOSING imitates the window's close button rather than any of its option buttons.
		SwingUtilities.invokeAndWait(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		// An empty task queued behind the close lets the pending invokeLater task finish and store
		// its result before the check.
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(nuevo[0]);
		assertEquals("Notas sin guardar", texto(form));
	}

	@Test
	void tamanoYFuenteDeTextoSinAtributosSonLosConQueSeMuestra() throws Exception {
		// Inserted with null attributes, so the text carries no font or size of its own.
		form.getDocumento().insertString(0, "texto", null);
		java.awt.Font mostrada = form.getDocumento().getFont(form.getDocumento().getCharacterElement(0).getAttributes());
		DocumentoUtil util = new DocumentoUtil(form.getDocumento());
		// DocumentoUtil must report the same size and family that the document resolves for that
		// text.
		assertEquals(mostrada.getSize(), util.getSize(0));
		assertEquals(mostrada.getName(), util.getFont(0));
	}

	@Test
	void barraDeEstilosEstaEnLaVentanaYPoneNegrita() throws Exception {
		// El botón actúa sobre el último editor de texto con el foco
		SwingUtilities.invokeAndWait(() -> {
			form.setVisible(true);
			form.getEditor().replaceSelection("texto");
			form.getEditor().select(0, 5);
			// Shown first, because a component in a hidden window cannot take focus; the loop
			// below waits up to 5 seconds for focus to arrive.
			form.getEditor().requestFocusInWindow();
		});
		for (int i = 0; i < 50 && !form.getEditor().isFocusOwner(); i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> {
			// Found by its text or tooltip anywhere in the content pane.
			JButton negrita = boton(form.getContentPane(), "Negrita");
			assertNotNull(negrita);
			negrita.doClick();
		});
		// Offset 2 lies inside the selected range 0 to 5. Only bold must be applied there, and
		// italic must stay off.
		assertTrue(StyleConstants.isBold(form.getDocumento().getCharacterElement(2).getAttributes()));
		assertFalse(StyleConstants.isItalic(form.getDocumento().getCharacterElement(2).getAttributes()));
	}
}
