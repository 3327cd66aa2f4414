/*
 * Exports the editor's content to an OpenDocument text file. abrirDocumento opens the output
 * stream, creates an empty text package and caches its namespaces. almacenar walks the paragraphs
 * of the editor's styled document and turns them into text:p elements holding styled spans,
 * embedded PNG frames and tables, all appended to the office:text body. cerrarDocumento saves the
 * package into the stream and closes it. Because the package, body, stream, style cache and
 * counters are shared fields, calls must follow the order abrir, almacenar, cerrar. The progress
 * bar is optional, and every update to it is guarded against null.
 */
package rennevan.subsistemas.almacenamiento;

import rennevan.utilidades.presentacion.TipoTabla;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

import org.jdom.Namespace;
import org.jopendocument.dom.ContentTypeVersioned;
import org.jopendocument.dom.ODPackage;
import org.jopendocument.dom.XMLFormatVersion;
import org.jopendocument.dom.XMLVersion;

/**
 * Almacena el contenido del editor en un documento de texto OpenDocument (ODT):
 * el texto con su fuente, tama&ntilde;o, color y estilo, las tablas de resultados y
 * los gr&aacute;ficos como im&aacute;genes.
 */
public class AlmacenadorDocumentosOdt extends AlmacenadorDocumentos {

  /**
   * Barra de progreso
   */
  private JProgressBar progreso;
  /**
   * Paquete ODT en construcci&oacute;n
   */
  private ODPackage paquete;
  /**
   * Cuerpo del documento (office:text)
   */
  private org.jdom.Element cuerpo;
  /**
   * Flujo del archivo destino
   */
  private OutputStream salida;
  /**
   * Espacios de nombres del documento
   */
  private Namespace nsText, nsTable, nsStyle, nsFo, nsDraw, nsSvg, nsXlink, nsOffice;
  /**
   * Estilos autom&aacute;ticos de texto ya creados, por su descripci&oacute;n
   */
  private Map<String, String> estilosTexto = new HashMap<String, String>();
  /**
   * Counters that give unique names such as Tabla1 or imagen1. They are only ever incremented and
   * are not reset in abrirDocumento.
   */
  private int numTablas, numImagenes;

  /**
   * Without a progress bar, progreso stays null and every progress update is skipped.
   */
  public AlmacenadorDocumentosOdt() {
  }

  public AlmacenadorDocumentosOdt(JProgressBar progreso) {
    this.progreso = progreso;
  }

  /**
   * Abre el archivo y crea un documento de texto vac&iacute;o
   */
  @Override
  public boolean abrirDocumento(File file) {
    try {
      if (null != progreso) {
        progreso.setValue(progreso.getMinimum());
        progreso.setVisible(true);
      }
      // The stream is opened before the package is built. If the file cannot be opened, the method
      // returns false and leaves paquete and cuerpo as they were, so almacenar must not be called.
      salida = new FileOutputStream(file);
      paquete = ContentTypeVersioned.TEXT.createPackage(XMLFormatVersion.getDefault());
      // The namespaces come from the package's own XML version, so every element created later
      // matches the format that gets saved.
      XMLVersion version = paquete.getContent().getVersion();
      nsText = version.getTEXT();
      nsTable = version.getTABLE();
      nsStyle = version.getSTYLE();
      nsOffice = version.getOFFICE();
      nsFo = version.getNS("fo");
      nsDraw = version.getNS("draw");
      nsSvg = version.getNS("svg");
      nsXlink = version.getNS("xlink");
      cuerpo = ContentTypeVersioned.TEXT.getBody(paquete.getContent().getDocument());
      return true;
    } catch (FileNotFoundException ex) {
      Logger.getLogger(AlmacenadorDocumentosOdt.class.getName()).log(Level.SEVERE, null, ex);
      return false;
    }
  }

  /**
   * Recorre los p&aacute;rrafos del editor volc&aacute;ndolos al documento
   */
  @Override
  public void almacenar(JTextPane editor) {
    Element raiz = editor.getStyledDocument().getDefaultRootElement();
    int numParrafos = raiz.getElementCount();
    for (int i = 0; i < numParrafos; i++) {
      añadirParrafo(raiz.getElement(i));
      if (null != progreso) {
        // Integer progress, with the multiplication done before the division. For example, with
        // min 0, max 100 and 4 paragraphs, the bar reads 25 after the first paragraph. With no
        // paragraphs the loop never runs, so there is no division by zero.
        progreso.setValue(progreso.getMinimum() + (progreso.getMaximum() - progreso.getMinimum()) * (i + 1) / numParrafos);
      }
    }
  }

  /**
   * Escribe el documento en el archivo y lo cierra
   */
  @Override
  public boolean cerrarDocumento() {
    boolean exito = true;
    try {
      // save writes the whole package. The finally block still closes the stream and hides and
      // resets the bar, even when saving fails.
      paquete.save(salida);
    } catch (IOException ex) {
      Logger.getLogger(AlmacenadorDocumentosOdt.class.getName()).log(Level.SEVERE, null, ex);
      exito = false;
    } finally {
      try {
        salida.close();
      } catch (IOException ex) {
        // A failure to close only turns the result false; it is not logged.
        exito = false;
      }
      if (null != progreso) {
        progreso.setVisible(false);
        progreso.setValue(progreso.getMinimum());
      }
    }
    return exito;
  }

  /**
   * Un p&aacute;rrafo del editor es un p&aacute;rrafo del documento; las tablas, que no
   * pueden ir dentro de un p&aacute;rrafo, lo parten en dos.
   */
  private void añadirParrafo(Element parrafoDoc) {
    org.jdom.Element parrafo = nuevoParrafo(parrafoDoc);
    for (int i = 0; i < parrafoDoc.getElementCount(); i++) {
      Element elemento = parrafoDoc.getElement(i);
      String tipo = obtenerTipoElemento(elemento);
      if ("Imagen".equalsIgnoreCase(tipo)) {
        añadirImagen(parrafo, StyleConstants.getIcon(elemento.getAttributes()));
      } else if ("Componente".equalsIgnoreCase(tipo)) {
        Component componente = StyleConstants.getComponent(elemento.getAttributes());
        // A panel named panelImagen is a chart, so its label icon is embedded as an image instead
        // of being converted to a table.
        if (esPanelImagen(componente)) {
          añadirImagen(parrafo, getIconoPanel((JPanel) componente));
        } else if (componente instanceof JComponent) {
          // A table cannot sit inside a text:p. The text gathered so far is flushed first, then
          // the table is added, then a new paragraph with the same alignment is started, which
          // keeps the original order.
          cuerpo.addContent(parrafo);
          cuerpo.addContent(getTabla((JComponent) componente));
          parrafo = nuevoParrafo(parrafoDoc);
        }
      } else if ("Texto".equalsIgnoreCase(tipo)) {
        añadirTexto(parrafo, elemento);
      }
    }
    // The last paragraph is always appended, even when empty, so each editor paragraph yields at
    // least one text:p.
    cuerpo.addContent(parrafo);
  }

  private boolean esPanelImagen(Component componente) {
    return componente instanceof JPanel && "panelImagen".equalsIgnoreCase(componente.getName());
  }

  private org.jdom.Element nuevoParrafo(Element parrafoDoc) {
    org.jdom.Element parrafo = new org.jdom.Element("p", nsText);
    // Left or unset alignment adds no style attribute; the other alignments map to the ODF values
    // center, end and justify.
    String alineacion = "start";
    Object valor = parrafoDoc.getAttributes().getAttribute(StyleConstants.Alignment);
    if (Integer.valueOf(StyleConstants.ALIGN_CENTER).equals(valor)) {
      alineacion = "center";
    } else if (Integer.valueOf(StyleConstants.ALIGN_RIGHT).equals(valor)) {
      alineacion = "end";
    } else if (Integer.valueOf(StyleConstants.ALIGN_JUSTIFIED).equals(valor)) {
      alineacion = "justify";
    }
    if (!"start".equals(alineacion)) {
      parrafo.setAttribute("style-name", getEstilo("paragraph", "text-align", alineacion), nsText);
    }
    return parrafo;
  }

  /**
   * A&ntilde;ade el texto del elemento como un span con su fuente, tama&ntilde;o, color y estilo
   */
  private void añadirTexto(org.jdom.Element parrafo, Element elemento) {
    String texto;
    try {
      texto = elemento.getDocument().getText(elemento.getStartOffset(),
          elemento.getEndOffset() - elemento.getStartOffset());
    } catch (BadLocationException ex) {
      Logger.getLogger(AlmacenadorDocumentosOdt.class.getName()).log(Level.SEVERE, null, ex);
      return;
    }
    // Removes the newline that closes each paragraph in a Swing document. Runs that end up empty
    // produce no span.
    texto = texto.replace("\n", "");
    if (texto.isEmpty()) {
      return;
    }
    AttributeSet a = elemento.getAttributes();
    Color color = StyleConstants.getForeground(a);
    // All the formatting goes into the style key, so runs with identical formatting share one
    // automatic style. The colour is written in hex, so red (255,0,0) becomes "#ff0000".
    String estilo = getEstilo("text",
        "font-name", StyleConstants.getFontFamily(a),
        "font-size", StyleConstants.getFontSize(a) + "pt",
        "font-weight", StyleConstants.isBold(a) ? "bold" : "normal",
        "font-style", StyleConstants.isItalic(a) ? "italic" : "normal",
        "text-underline-style", StyleConstants.isUnderline(a) ? "solid" : "none",
        "color", String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue()));
    org.jdom.Element span = new org.jdom.Element("span", nsText);
    span.setAttribute("style-name", estilo, nsText);
    // Los tabuladores se escriben como elementos text:tab
    String[] trozos = texto.split("\t", -1);
    for (int i = 0; i < trozos.length; i++) {
      if (i > 0) {
        span.addContent(new org.jdom.Element("tab", nsText));
      }
      span.addContent(trozos[i]);
    }
    parrafo.addContent(span);
  }

  /**
   * Devuelve (cre&aacute;ndolo si hace falta) el estilo autom&aacute;tico de la familia
   * dada con las propiedades indicadas como pares nombre, valor
   */
  private String getEstilo(String familia, String... propiedades) {
    // The key joins the family and the pairs, for example "paragraph|text-align|center".
    StringBuilder clave = new StringBuilder(familia);
    for (String p : propiedades) {
      clave.append('|').append(p);
    }
    String nombre = estilosTexto.get(clave.toString());
    if (null == nombre) {
      // Text styles and paragraph styles share one counter through the map size. If the first
      // style is a text style it is named T1, and a paragraph style created next is named P2.
      nombre = ("text".equals(familia) ? "T" : "P") + (estilosTexto.size() + 1);
      org.jdom.Element estilo = new org.jdom.Element("style", nsStyle);
      estilo.setAttribute("name", nombre, nsStyle);
      estilo.setAttribute("family", familia, nsStyle);
      org.jdom.Element props = new org.jdom.Element("text".equals(familia) ? "text-properties" : "paragraph-properties", nsStyle);
      // propiedades must come in name/value pairs; an odd count would read past the end of the
      // array.
      for (int i = 0; i < propiedades.length; i += 2) {
        String prop = propiedades[i];
        // font-name and the underline properties belong to the style namespace, and the font name
        // is also copied to svg:font-family. Every other property, such as size, weight or colour,
        // goes in the fo namespace.
        if ("font-name".equals(prop) || prop.startsWith("text-underline")) {
          props.setAttribute(prop, propiedades[i + 1], nsStyle);
          if ("font-name".equals(prop)) {
            props.setAttribute("font-family", propiedades[i + 1], nsSvg);
          }
        } else {
          props.setAttribute(prop, propiedades[i + 1], nsFo);
        }
      }
      estilo.addContent(props);
      paquete.getContent().addAutoStyle(estilo);
      estilosTexto.put(clave.toString(), nombre);
    }
    return nombre;
  }

  /**
   * A&ntilde;ade una imagen PNG al paquete y un marco que la muestra en el p&aacute;rrafo
   */
  private void añadirImagen(org.jdom.Element parrafo, Icon icono) {
    // Missing icons, or icons whose width or height is not positive, are skipped, because a
    // zero-sized BufferedImage cannot be created.
    if (null == icono || icono.getIconWidth() <= 0 || icono.getIconHeight() <= 0) {
      return;
    }
    int w = icono.getIconWidth();
    int h = icono.getIconHeight();
    BufferedImage imagen = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = imagen.createGraphics();
    // An ImageIcon draws its image directly; any other icon paints itself with no component.
    if (icono instanceof ImageIcon) {
      g.drawImage(((ImageIcon) icono).getImage(), 0, 0, null);
    } else {
      icono.paintIcon(null, g, 0, 0);
    }
    g.dispose();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try {
      ImageIO.write(imagen, "png", bytes);
    } catch (IOException ex) {
      Logger.getLogger(AlmacenadorDocumentosOdt.class.getName()).log(Level.SEVERE, null, ex);
      return;
    }
    // The counter only advances after PNG encoding succeeds, so image names stay consecutive.
    numImagenes++;
    String ruta = "Pictures/imagen" + numImagenes + ".png";
    paquete.putFile(ruta, bytes.toByteArray(), "image/png");

    // 96 píxeles por pulgada
    org.jdom.Element marco = new org.jdom.Element("frame", nsDraw);
    marco.setAttribute("name", "imagen" + numImagenes, nsDraw);
    marco.setAttribute("anchor-type", "as-char", nsText);
    // Locale.ROOT keeps a dot as the decimal separator. For example, 192 pixels is written as
    // "2.000in".
    marco.setAttribute("width", String.format(Locale.ROOT, "%.3fin", w / 96.0), nsSvg);
    marco.setAttribute("height", String.format(Locale.ROOT, "%.3fin", h / 96.0), nsSvg);
    org.jdom.Element img = new org.jdom.Element("image", nsDraw);
    img.setAttribute("href", ruta, nsXlink);
    img.setAttribute("type", "simple", nsXlink);
    img.setAttribute("show", "embed", nsXlink);
    img.setAttribute("actuate", "onLoad", nsXlink);
    marco.addContent(img);
    parrafo.addContent(marco);
  }

  /**
   * Icono de la etiqueta "NoSelecc" del panel de un gr&aacute;fico
   */
  private Icon getIconoPanel(JPanel panel) {
    Icon icono = null;
    for (Component comp : panel.getComponents()) {
      // If several labels are named NoSelecc, the last one wins. If none is found the result is
      // null, and añadirImagen then skips it.
      if (comp instanceof JLabel && "NoSelecc".equalsIgnoreCase(comp.getName())) {
        icono = ((JLabel) comp).getIcon();
      }
    }
    return icono;
  }

  /**
   * Convierte la tabla (o el contenedor de tablas) del editor en una tabla del documento
   */
  private org.jdom.Element getTabla(JComponent componente) {
    // The document table is as wide as the widest JTable in the container, at least 1. It is
    // declared as a single table-column repeated that many times.
    int cols = getMaxColsEnContenedor(componente);
    numTablas++;
    org.jdom.Element tabla = new org.jdom.Element("table", nsTable);
    tabla.setAttribute("name", "Tabla" + numTablas, nsTable);
    org.jdom.Element columnas = new org.jdom.Element("table-column", nsTable);
    columnas.setAttribute("number-columns-repeated", String.valueOf(cols), nsTable);
    tabla.addContent(columnas);
    añadirFilas(componente, componente, tabla, cols);
    return tabla;
  }

  /**
   * A&ntilde;ade las filas de las tablas del componente, recorriendo los paneles desde el
   * &uacute;ltimo hijo, como al exportar a PDF
   */
  private void añadirFilas(JComponent contenedor, Component c, org.jdom.Element tabla, int cols) {
    if (c instanceof JTable) {
      JTable jtabla = (JTable) c;
      int[] colspans = getColspan(contenedor, jtabla);
      // Only header tables, recognised by their name, use the computed colspans. Other tables take
      // one column per cell.
      boolean cabeceras = TipoTabla.esCabeceras(jtabla.getName());
      for (int i = 0; i < jtabla.getRowCount(); i++) {
        org.jdom.Element fila = new org.jdom.Element("table-row", nsTable);
        int libres = cols;
        for (int j = 0; j < jtabla.getColumnCount(); j++) {
          Object valor = jtabla.getValueAt(i, j);
          // Strips HTML tags from cell values, so "<b>Media</b>" becomes "Media".
          String texto = null == valor ? "" : valor.toString().trim().replaceAll("\\<.*?\\>", "");
          int span = cabeceras ? colspans[j] : 1;
          fila.addContent(celda(texto, span));
          // ODF requires each spanned cell to be followed by span-1 covered cells so that every
          // row has the same column count.
          for (int k = 1; k < span; k++) {
            fila.addContent(new org.jdom.Element("covered-table-cell", nsTable));
          }
          libres -= span;
        }
        // Celda de relleno si quedan columnas libres
        if (libres > 0) {
          // Pads a narrower row with one cell spanning the remaining columns. For example, with 5
          // columns and 3 cells, it adds a cell spanning 2 plus 1 covered cell.
          fila.addContent(celda("", libres));
          for (int k = 1; k < libres; k++) {
            fila.addContent(new org.jdom.Element("covered-table-cell", nsTable));
          }
        }
        tabla.addContent(fila);
      }
    } else if (c instanceof JPanel) {
      JPanel panel = (JPanel) c;
      // Children are visited from the last to the first, and nested panels are searched
      // recursively.
      for (int i = panel.getComponentCount() - 1; i >= 0; i--) {
        añadirFilas(contenedor, panel.getComponent(i), tabla, cols);
      }
    }
  }

  private org.jdom.Element celda(String texto, int span) {
    org.jdom.Element celda = new org.jdom.Element("table-cell", nsTable);
    // Each cell holds plain text in one paragraph. number-columns-spanned is written only when the
    // span is greater than 1.
    celda.setAttribute("value-type", "string", nsOffice);
    if (span > 1) {
      celda.setAttribute("number-columns-spanned", String.valueOf(span), nsTable);
    }
    org.jdom.Element p = new org.jdom.Element("p", nsText);
    p.setText(texto);
    celda.addContent(p);
    return celda;
  }
}
