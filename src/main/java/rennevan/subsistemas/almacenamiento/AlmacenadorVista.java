package rennevan.subsistemas.almacenamiento;

import com.rennevan.utils.peldetro.JFileChooserSoportePortugues;

import rennevan.aplicacion.Aplicacion;
import rennevan.formularios.RennevanForm;
import rennevan.peldetro.EntornoRennevanBundle;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.concurrent.Executors;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Clase encargada de pedir y gestionar los datos necesarios para almacenar
 * archivos Rennevan y documentos gen&eacute;ricos en formato ODT, RTF, PDF o HTML.
 */
public class AlmacenadorVista {

  private static final ResourceBundle bundle = EntornoRennevanBundle.getBundle();
  /**
   * Vista del formulario en el que se almacena
   */
  private RennevanForm vista;

  /**
   * Constructor al que se le pasa el formulario invocador.
   */
  public AlmacenadorVista(RennevanForm vista) {
    this.vista = vista;
  }

  /**
   * Invoca al {@link JFileChooser} para insertar el nombre y la ruta. Una vez
   * conformada la ruta se realiza la operaci&oacute;n de guardado de datos.
   */
  public boolean guardarComo() {
    ArrayList<String> listaArchivos = Aplicacion.getlista10UltimosArchivos();
    String lastPath = null;
    if (null != listaArchivos && listaArchivos.size() > 0) {
      lastPath = listaArchivos.get(0);
    }
    JFileChooser jfc;
    // The most recent file in the list sets the chooser's starting location.
    if (null != lastPath && !lastPath.equalsIgnoreCase("")) {
      jfc = new JFileChooserSoportePortugues(lastPath);
    } else {
      jfc = new JFileChooserSoportePortugues();
    }
    jfc.setDialogTitle("Rennevan");
    jfc.setAcceptAllFileFilterUsed(false);
    // Filtros de archivo
    FileNameExtensionFilter filtro1 = new FileNameExtensionFilter(bundle.getString("documento.odf"), "odt");
    // Each setFileFilter call selects that filter, so "epi" is selected when the dialog opens.
    jfc.setFileFilter(filtro1);
    FileNameExtensionFilter filtro5 = new FileNameExtensionFilter(bundle.getString("documento.html"), "html");
    jfc.setFileFilter(filtro5);
    FileNameExtensionFilter filtro2 = new FileNameExtensionFilter(bundle.getString("documento.rtf"), "rtf");
    jfc.setFileFilter(filtro2);
    FileNameExtensionFilter filtro3 = new FileNameExtensionFilter(bundle.getString("documento.pdf"), "pdf");
    jfc.setFileFilter(filtro3);
    FileNameExtensionFilter filtro4 = new FileNameExtensionFilter(bundle.getString("documento.epi"), "epi");
    jfc.setFileFilter(filtro4);

    int result = jfc.showSaveDialog(this.vista);
    if (result == JFileChooser.APPROVE_OPTION) {
      File file = jfc.getSelectedFile();
      FileNameExtensionFilter filtro = (FileNameExtensionFilter) jfc.getFileFilter();
      String extension = filtro.getExtensions()[0];
      String nombre = file.getName();
      String path = file.getPath();
      // The chosen filter's extension is added when the name does not end in a known extension. A
      // name with a known extension is kept as typed.
      String nombreMinusculas = nombre.toLowerCase();
      if (!nombreMinusculas.endsWith(".odt") && !nombreMinusculas.endsWith(".html")
	  && !nombreMinusculas.endsWith(".rtf") && !nombreMinusculas.endsWith(".pdf")
	  && !nombreMinusculas.endsWith(".epi")) {
	path = path.concat("." + extension);
	file = new File(path);
      }
      if (file.exists()) {
	int opcion = JOptionPane.showConfirmDialog(this.vista,
	    bundle.getString("el.archivo.ya.existe.sobreescribir"),
	    "Rennevan",
	    JOptionPane.YES_NO_OPTION,
	    JOptionPane.WARNING_MESSAGE);
	// Declining the overwrite reopens the dialog, and the new choice's result is returned.
	if (opcion != JOptionPane.YES_OPTION) {
	  return guardarComo();
	} else {
	  return guardarArchivo(file);
	}
      } else {
	return guardarArchivo(file);
      }
    } else if (result == JFileChooser.CANCEL_OPTION) {
      // Nada que hacer
      return false;
    } else if (result == JFileChooser.ERROR_OPTION) {
      JOptionPane.showMessageDialog(this.vista,
	  MessageFormat.format(bundle.getString("no.se.pudo.guardar.el.archivo"), jfc.getSelectedFile()),
	  "Rennevan",
	  JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return false;
  }

  /**
   * Guarda el contenido del editor en el archivo seg&uacute;n su extensi&oacute;n.
   * Los documentos ODT, RTF, PDF y HTML se generan en segundo plano. Devuelve el
   * &eacute;xito de la grabaci&oacute;n de archivos Rennevan
   */
  public boolean guardarArchivo(File file) {
    boolean exito = false;
    vista.getEditor().setCaretPosition(vista.getEditor().getStyledDocument().getLength());
    // The extension includes the dot and is taken after the last dot, for example ".pdf".
    String extension = file.getName().substring(file.getName().lastIndexOf(".")).toLowerCase();
    if (!extension.equalsIgnoreCase(".pdf")
	&& !extension.equalsIgnoreCase(".rtf")
	&& !extension.equalsIgnoreCase(".html")
	&& !extension.equalsIgnoreCase(".odt")) {
      // Unrecognised extensions save nothing and return false.
      if (extension.equalsIgnoreCase(".epi")) {
	exito = this.guardarArchivoRennevan(file);
      }
    } else {
      // Documents are written in the background, so this path returns false at once. Failures are
      // reported by the task.
      final File f = file;
      this.vista.getLabelProgreso().setText(MessageFormat.format(bundle.getString("generando"), extension));
      AlmacenarFormatosTarea tarea = new AlmacenarFormatosTarea(f);
      // A SwingWorker is a Runnable, so the executor runs its work. done() still runs on the event
      // thread.
      Executors.newCachedThreadPool().execute(tarea);
    }
    return exito;
  }

  /**
   * Invoca para almacenar a Aplicaci&oacute;n
   */
  private boolean guardarArchivoRennevan(File file) {
    return Aplicacion.guardarArchivo(file);
  }

  private class AlmacenarFormatosTarea extends SwingWorker<Void, Void> {

    private File f;
    private AlmacenadorDocumentos almacenador;
    private boolean abrir;
    private boolean cerrar;

    private AlmacenarFormatosTarea(File f) {
      this.f = f;
      if (f.getPath().toLowerCase().endsWith(".pdf")) {
	almacenador = new AlmacenadorDocumentosPdfRtfHtml(Formato.pdf, AlmacenadorVista.this.vista.getProgressBar());
      } else if (f.getPath().toLowerCase().endsWith(".rtf")) {
	almacenador = new AlmacenadorDocumentosPdfRtfHtml(Formato.rtf, AlmacenadorVista.this.vista.getProgressBar());
      } else if (f.getPath().toLowerCase().endsWith(".html")) {
	almacenador = new AlmacenadorDocumentosPdfRtfHtml(Formato.html, AlmacenadorVista.this.vista.getProgressBar());
      } else if (f.getPath().toLowerCase().endsWith(".odt")) {
	almacenador = new AlmacenadorDocumentosOdt(AlmacenadorVista.this.vista.getProgressBar());
      }
      // The file is opened on the calling thread, before any background work starts.
      abrir = almacenador.abrirDocumento(f);
    }

    @Override
    public Void doInBackground() {
      if (abrir) {
      almacenador.almacenar(AlmacenadorVista.this.vista.getEditor());
      }
      return null;
    }

    @Override
    public void done() {
      if (abrir) {
      cerrar = almacenador.cerrarDocumento();
      }
      // An error is shown if opening failed or closing reported failure.
      if (!abrir || !cerrar) {
      String texto = bundle.getString("error.grabacion.posiblemente.abierto");
      JOptionPane.showMessageDialog(AlmacenadorVista.this.vista, texto, "Rennevan", JOptionPane.ERROR_MESSAGE);
      }
      AlmacenadorVista.this.vista.getLabelProgreso().setText("");
    }
  }
}
