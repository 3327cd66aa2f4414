package rennevan.subsistemas.almacenamiento;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.html.HtmlWriter;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import rennevan.utilidades.presentacion.Alineaciones;
import rennevan.utilidades.presentacion.TipoTabla;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

public class AlmacenadorDocumentosPdfRtfHtml extends AlmacenadorDocumentos {

  /**
   * Formato del archivo
   */
  private Formato formato;
  /**
   * Documento en el que se va a volcar el contenido del editor
   */
  private Document documento;
  /**
   * Barra de progreso
   */
  private JProgressBar progreso;
  /**
   * Archivo en el que guardar
   */
  private File file;

  public AlmacenadorDocumentosPdfRtfHtml() {
    formato = Formato.pdf;
  }

  public AlmacenadorDocumentosPdfRtfHtml(Formato formato) {
    this.formato = formato;
  }

  public AlmacenadorDocumentosPdfRtfHtml(Formato formato, JProgressBar progreso) {
    this.formato = formato;
    this.progreso = progreso;
  }

  /**
   * Abre el archivo a trav&eacute;s del objeto documento
   */
  @Override
  public boolean abrirDocumento(File file) {
    // Resets and shows the bar before any writing; cerrarDocumento hides it and resets it again.
    try {
      if (null != progreso) {
        progreso.setValue(progreso.getMinimum());
        progreso.setVisible(true);
      }
      // Kept because the RTF image step builds its temporary JPEG path from this file's path.
      this.file = file;
      documento = new Document();
      // A writer has to be attached before open() so the document knows where to output. A format
      // not listed leaves the document with no writer.
      switch (formato) {
	case rtf:
	  RtfWriter2.getInstance(documento, new FileOutputStream(file));
	  break;
	case pdf:
	  PdfWriter.getInstance(documento, new FileOutputStream(file));
	  break;
	case html:
	  HtmlWriter.getInstance(documento, new FileOutputStream(file));
	  break;
	default:
	  break;
      }
      this.documento.open();
      return true;
    } catch (DocumentException ex) {
      Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    } catch (FileNotFoundException ex) {
      Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
  }

  /**
   * Invoca al m&eacute;todo para procesar los p&aacute;rrafos en el editor
   * de informes. No comprueba si ha habido fallo
   */
  @Override
  public void almacenar(JTextPane editor) {
    // Only the size changes; no error is checked, as noted above.
    this.documento.setPageSize(PageSize.A4);
    obtenerParrafos(editor);
  }

  /**
   * Cierra el archivo a trav&eacute;s del objeto documento
   */
  @Override
  public boolean cerrarDocumento() {
    // Closing the document flushes the writer into the file. This method returns true in every
    // case.
    this.documento.close();
    if (null != progreso) {
      progreso.setVisible(false);
      progreso.setValue(progreso.getMinimum());
    }
    return true;
  }

  /**
   * Procesa los p&aacute;rrafos, invocando al m&eacute;todo para procesar sus
   * elementos
   */
  private void obtenerParrafos(JTextPane editor) {
    Element raiz = editor.getStyledDocument().getDefaultRootElement();
    int numParrafos = raiz.getElementCount();
    for (int i = 0; i < numParrafos; i++) {
      Element parrafoDoc = raiz.getElement(i);
      añadirElementosParrafo(parrafoDoc);

      if (this.progreso != null) {
	// With minimum 0, maximum 100 and 3 paragraphs the values are 33, 66, then exactly 100. The
	// last step is set directly so truncation cannot leave the bar short.
	double avance = 0.0d;
	double ind = i + 1;
	if (ind == numParrafos) {
	  avance = progreso.getMaximum();
	} else {
	  avance = ((double) (progreso.getMaximum() - progreso.getMinimum()) / numParrafos) * ind;
	}
	progreso.setValue((int) avance);
      }
    }
  }

  /**
   * Calcula el multiplicador para el interlineado del p&aacute;rrafo tomando
   * como base el interlineado simple
   */
  private float getML(Paragraph parrafo) {
    // The result is ceil(size / 18) for the largest chunk, plus 1. A 12-point font gives 2 and a
    // 24-point font gives 3.
    @SuppressWarnings("unchecked")
    float ml = 1f;
    for (Iterator<Chunk> it = (Iterator<Chunk>) parrafo.iterator(); it.hasNext();) {
      Object ob = it.next();
      try {
	Chunk chunk = (Chunk) ob;
	float mltmp = (float) Math.ceil(chunk.getFont().getSize() / 18f);
	ml = Math.max(ml, mltmp);
      } catch (ClassCastException cce) {
	// Se ignoran los elementos que no son Chunk
      }
    }
    return ml + 1f;
  }

  /**
   * Alineaci&oacute;n del p&aacute;rrafo
   */
  private int getAlignmentParrafo(Element parrafoDoc) {
    // The values 0 to 3 are the Swing StyleConstants alignments left, center, right and justified.
    // Any other value, or no "Alignment" attribute, gives left.
    int alineacion = Paragraph.ALIGN_LEFT;
    Enumeration nomatrib = parrafoDoc.getAttributes().getAttributeNames();
    while (nomatrib.hasMoreElements()) {
      Object key = nomatrib.nextElement();
      if ("Alignment".equalsIgnoreCase(key.toString().trim())) {
	if (parrafoDoc.getAttributes().getAttribute(key).equals(1)) {
	  alineacion = Paragraph.ALIGN_CENTER;
	} else if (parrafoDoc.getAttributes().getAttribute(key).equals(0)) {
	  alineacion = Paragraph.ALIGN_LEFT;
	} else if (parrafoDoc.getAttributes().getAttribute(key).equals(2)) {
	  alineacion = Paragraph.ALIGN_RIGHT;
	} else if (parrafoDoc.getAttributes().getAttribute(key).equals(3)) {
	  alineacion = Paragraph.ALIGN_JUSTIFIED;
	}
      }
    }
    return alineacion;
  }

  /**
   * Procesa los elementos del p&aacute;rrafo. Al tiempo vuelca los p&aacute;rrafos
   * al documento
   */
  private void añadirElementosParrafo(Element parrafoDoc) {
    int numElementos = parrafoDoc.getElementCount();
    for (int i = 0; i < numElementos; i++) {
      Element elemento = parrafoDoc.getElement(i);
      String tipoElemento = obtenerTipoElemento(elemento);
      // Each element of a Swing paragraph becomes its own iText paragraph. Elements that are not
      // image, component or text are skipped.
      Paragraph parrafo = new Paragraph();
      // Leading is zeroed so that only the multiplied leading applies. The paragraph is still
      // empty here, so getML returns 2.
      parrafo.setLeading(0);
      parrafo.setMultipliedLeading(getML(parrafo));
      parrafo.setAlignment(getAlignmentParrafo(parrafoDoc));
      if ("Imagen".equalsIgnoreCase(tipoElemento)) {
	añadirImagenParrafo(elemento, parrafo);
      } else if ("Componente".equalsIgnoreCase(tipoElemento)) {
	Component componente = StyleConstants.getComponent(elemento.getAttributes());
	// Only a component named "panelImagen" is exported as an image. Any other component is turned
	// into a table.
	if (componente.getName().equalsIgnoreCase("panelImagen")) {
	  añadirImagenParrafo(elemento, parrafo);
	} else {
	  Table itabla = getTablaParrafo(parrafoDoc, elemento);
	  parrafo.add(itabla);
	  try {
	    documento.add(parrafo);
	  } catch (DocumentException ex) {
	    Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
	  }
	}
      } else if ("Texto".equalsIgnoreCase(tipoElemento)) {
	Phrase frase = getTextoParrafo(parrafoDoc, elemento);
	parrafo.add(frase);
	try {
	  documento.add(parrafo);
	} catch (DocumentException ex) {
	  Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
	}
      }
    }
  }

  /**
   * Vuelca una imagen al documento
   */
  private void añadirImagenParrafo(Element elemento, Paragraph parrafo) {
    Image imagen = getImagenParrafo(elemento);
    if (imagen == null) {
      return;
    }
    if (formato == Formato.pdf) {
      // En pdf se añade un salto de línea antes de la imagen
      Chunk chunkPdf = new Chunk("\n");
      parrafo.add(chunkPdf);
    }
    // The image is placed at offset 0,0 within the line.
    Chunk chunk = new Chunk(imagen, 0, 0);
    parrafo.add(chunk);
    // Spacing here depends on the image alone: a fixed leading of half its height, with no
    // multiplier.
    parrafo.setMultipliedLeading(0);
    parrafo.setLeading(imagen.getHeight() * 0.5f);
    try {
      documento.add(parrafo);
    } catch (DocumentException ex) {
      Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Crea una imagen para el documento a partir de la referencia de la imagen en
   * el editor. En rtf y html la imagen se escribe en un fichero jpg junto al documento
   * y se vuelve a leer desde la ruta de ese fichero
   */
  private Image getImagenParrafo(Element elemento) {
    try {
      String tipoElemento = obtenerTipoElemento(elemento);
      ImageIcon icono = null;
      if ("Imagen".equalsIgnoreCase(tipoElemento)) {
	icono = (ImageIcon) StyleConstants.getIcon(elemento.getAttributes());
      } else if ("Componente".equalsIgnoreCase(tipoElemento)) {
	Component componente = StyleConstants.getComponent(elemento.getAttributes());
	// Only a label named "NoSelecc" inside the panel supplies the icon. If several match, the last
	// one wins.
	if (componente instanceof JPanel && componente.getName().equalsIgnoreCase("panelImagen")) {
	  JPanel panelImagen = (JPanel) componente;
	  for (Component comp : panelImagen.getComponents()) {
	    if (comp instanceof JLabel && comp.getName().equalsIgnoreCase("NoSelecc")) {
	      JLabel labelImagen = (JLabel) comp;
	      icono = (ImageIcon) labelImagen.getIcon();
	    }
	  }
	}
      }
      java.awt.Image imagen = icono.getImage();
      // El html sólo enlaza imágenes que tienen ruta, así que también se escriben a fichero
      if (formato == Formato.rtf || formato == Formato.html) {
	String path = null;
	if (file != null) {
	  // For example, "informe.rtf" becomes "informe" followed by the current milliseconds and
	  // ".jpg". The JPEG stays on disk next to the document.
	  String base = file.getAbsolutePath();
	  int punto = base.lastIndexOf('.');
	  if (punto > base.lastIndexOf(File.separatorChar)) {
	    base = base.substring(0, punto);
	  }
	  long marca = System.currentTimeMillis();
	  path = base + marca + ".jpg";
	  while (new File(path).exists()) {
	    path = base + (++marca) + ".jpg";
	  }
	}
	File fileImg = new File(path);
	// JPEG has no alpha channel, so the icon is redrawn into an RGB buffer. Transparent pixels
	// come out black.
	BufferedImage imagen2 = new BufferedImage(imagen.getWidth(icono.getImageObserver()),
	    imagen.getHeight(icono.getImageObserver()), BufferedImage.TYPE_INT_RGB);
	Graphics2D g = imagen2.createGraphics();
	g.drawImage(imagen, 0, 0, icono.getImageObserver());
	g.dispose();

	ImageIO.write(imagen2, "jpg", fileImg);

	return Image.getInstance(path);
      } else {
	return Image.getInstance(imagen, null);
      }
    } catch (BadElementException ex) {
      Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
      return null;
    } catch (MalformedURLException ex) {
      Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
      return null;
    } catch (IOException ex) {
      Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
      return null;
    }
  }

  private Table getTablaParrafo(Element parrafoDoc, Element elemento) {
    Component componente = StyleConstants.getComponent(elemento.getAttributes());
    Table itabla = null;
    if (componente instanceof JComponent) {
      itabla = getTablaLowagie((JComponent) componente);
    }
    if (itabla != null) {
      // An offset of 0 removes the space iText puts before a table. Alignment follows the Swing
      // paragraph.
      itabla.setOffset(0);
      itabla.setAlignment(getAlignmentParrafo(parrafoDoc));
    }

    // Null if the component is not a JComponent or the conversion failed.
    return itabla;
  }

  /**
   * Convierte en una tabla de Lowagie cada contenedor al objeto JTable que
   * equivale al contenedor visual de Java
   */
  public Table getTablaLowagie(JComponent componente) {
    try {
      Table itabla = null;
      // 1. Si se trata de una tabla java pura
      if (componente instanceof JTable) {
	JTable tabla = (JTable) componente;
	int cols = tabla.getColumnCount();
	itabla = new Table(cols);
	if (TipoTabla.esDatos(tabla.getName())) {
	  itabla.setBorder(0);
	}

	// Header cells use these spans to line up with a wider table.
	int[] colspans = getColspan(componente, tabla);
	addJTableTablaLowagie(tabla, itabla, colspans);
      } else {
	int comps = componente.getComponents().length;
	// 2. Si no es tabla se trata de un contenedor visual, que se recorre
	// buscando JTables
	int cols = getMaxColsEnContenedor(componente);
	itabla = new Table(cols);
	// Children are visited from the highest index down, and rows are emitted in that order.
	for (int i = comps - 1; i >= 0; i--) {
	  Component c = componente.getComponent(i);
	  if (c instanceof JTable) {
	    JTable tabla = (JTable) c;
	    int[] colspans = getColspan(componente, tabla);
	    addJTableTablaLowagie(tabla, itabla, colspans);
	  } else if (c instanceof JPanel) {
	    JPanel p = (JPanel) c;
	    addJTableTablaLowagie(p, itabla, componente);
	  }
	}
      }
      return itabla;
    } catch (BadElementException ex) {
      Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
      return null;
    }
  }

  /**
   * Genera las celdas de las tablas de Lowagie a partir de un objeto componente
   * tipo panel buscando en &eacute;l objetos JTable si los hubiera. Se llamar&aacute; a
   * s&iacute; mismo en caso de encontrar dentro del panel otro u otros paneles.
   * Teniendo en cuenta los colspans calculados del contenedor mayor
   */
  private void addJTableTablaLowagie(JPanel panel, Table itabla, JComponent contenedor) {
    int comps = panel.getComponents().length;
    for (int i = comps - 1; i >= 0; i--) {
      Component c = panel.getComponent(i);
      if (c instanceof JTable) {
	JTable tabla = (JTable) c;
	int[] colspans = getColspan(contenedor, tabla);
	addJTableTablaLowagie(tabla, itabla, colspans);
      } else if (c instanceof JPanel) {
	JPanel op = (JPanel) c;
	addJTableTablaLowagie(op, itabla, contenedor);
      }
    }
  }

  /**
   * Genera las celdas de las tablas de Lowagie a partir de un objeto JTable de Java
   */
  private void addJTableTablaLowagie(JTable tabla, Table itabla, int[] colspans) {
    Font f = tabla.getFont();
    com.lowagie.text.Font font = FontFactory.getFont(f.getFamily(), f.getSize(), 0, Color.black);
    if (f.isBold()) {
      font.setStyle(font.getStyle() | Font.BOLD);
    }
    if (f.isItalic()) {
      font.setStyle(font.getStyle() | Font.ITALIC);
    }

    // Only result tables read this array, so it is built only for them.
    int[] alineaciones = null;
    if (TipoTabla.esResultados(tabla.getName())) {
      alineaciones = new Alineaciones(tabla).getAlineacionesTablaResultados();
    }

    for (int i = 0; i < tabla.getRowCount(); i++) {
      int cols = itabla.getColumns();
      for (int j = 0; j < tabla.getColumnCount(); j++) {
	Cell celda = new Cell();
	String valor = tabla.getValueAt(i, j).toString().trim();
	// Eliminar etiquetas html
	valor = valor.replaceAll("\\<.*?\\>", "");
	Chunk chunk = new Chunk(valor);
	chunk.setFont(font);
	try {
	  celda.addElement(chunk);
	} catch (BadElementException ex) {
	  Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
	}
	// Alineación de celdas:
	if (TipoTabla.esCabeceras(tabla.getName())) {
	  // cols counts the table columns still free in this row. A header cell uses up its whole
	  // span.
	  cols -= colspans[j];
	  celda.setBackgroundColor(Color.gray);
	  celda.setColspan(colspans[j]);
	  celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
	} else if (TipoTabla.esResultados(tabla.getName())) {
	  cols -= 1;
	  if (alineaciones[j] == 4) {
	    celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
	  } else if (alineaciones[j] == 0) {
	    celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
	  } else {
	    celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
	  }
	  if (TipoTabla.esResultadosRL(tabla.getName()) && j == 0) {
	    celda.setBackgroundColor(Color.gray);
	  }
	} else {
	  cols -= 1;
	  celda.setBorder(Table.NO_BORDER);
	  celda.setBorderColor(Color.white);
	  celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
	}
	itabla.addCell(celda);
	// Completa la fila con una celda de relleno si quedan columnas libres
	if (j == tabla.getColumnCount() - 1 && cols > 0) {
	  Cell celdaRelleno = new Cell();
	  celdaRelleno.setColspan(cols);
	  itabla.addCell(celdaRelleno);
	}

      }
    }
  }

  /**
   * Obtiene el texto al completo del elemento
   */
  private Phrase getTextoParrafo(Element parrafoDoc, Element elemento) {
    try {
      int inicio = elemento.getStartOffset();
      int len = elemento.getEndOffset() - elemento.getStartOffset();
      String textoElemento = parrafoDoc.getDocument().getText(inicio, len);
      // Every Swing paragraph ends with "\n". The break is dropped because separate iText
      // paragraphs already produce it.
      if (textoElemento.contains("\n")) {
	textoElemento = textoElemento.replaceAll("\n", "");
      }
      com.lowagie.text.Font font = obtenerFuente(elemento);
      return new Phrase(textoElemento, font);
    } catch (BadLocationException ex) {
      Logger.getLogger(AlmacenadorDocumentosPdfRtfHtml.class.getName()).log(Level.SEVERE, null, ex);
      return null;
    }
  }

  /**
   * Recupera el objeto lowagie.text.Font con la configuracion de fuente del
   * elemento
   */
  private com.lowagie.text.Font obtenerFuente(Element elemento) {
    // Defaults are Tahoma, 12 points and black. They apply unless the element's attributes
    // override them.
    int size = 12;
    boolean bold = false;
    boolean italic = false;
    boolean underline = false;
    Color color = Color.BLACK;
    String family = "Tahoma";

    Enumeration nomatrib2 = elemento.getAttributes().getAttributeNames();
    while (nomatrib2.hasMoreElements()) {
      Object key = nomatrib2.nextElement();
      // The keys are matched by the names StyleConstants attributes print as.
      if ("family".equalsIgnoreCase(key.toString().trim())) {
	family = elemento.getAttributes().getAttribute(key).toString();

      } else if ("size".equalsIgnoreCase(key.toString().trim())) {
	size = (Integer) elemento.getAttributes().getAttribute(key);
      } else if ("bold".equalsIgnoreCase(key.toString().trim())) {
	if ((Boolean) elemento.getAttributes().getAttribute(key)) {
	  bold = true;
	}
      } else if ("italic".equalsIgnoreCase(key.toString().trim())) {
	if ((Boolean) elemento.getAttributes().getAttribute(key)) {
	  italic = true;
	}
      } else if ("underline".equalsIgnoreCase(key.toString().trim())) {
	if ((Boolean) elemento.getAttributes().getAttribute(key)) {
	  underline = true;
	}
      } else if ("foreground".equalsIgnoreCase(key.toString().trim())) {
	color = (Color) elemento.getAttributes().getAttribute(key);
      }
    }

    com.lowagie.text.Font font = null;
    // RTF and HTML both use RtfFont; only PDF goes through FontFactory.
    if (formato.equals(Formato.pdf)) {
      // Para pdf se obtiene la fuente desde FontFactory
      font = FontFactory.getFont(family, size, 0, color);
    } else {
      // Para el resto de formatos se usa RtfFont
      font = new RtfFont(family, size, 0, color);
    }
    if (bold) {
      font.setStyle(font.getStyle() | Font.BOLD);
    }
    if (italic) {
      font.setStyle(font.getStyle() | Font.ITALIC);
    }
    if (underline) {
      font.setStyle(font.getStyle() | com.lowagie.text.Font.UNDERLINE);
    }
    return font;
  }
}
