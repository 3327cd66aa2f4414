package rennevan.subsistemas.impresion;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.DocumentoUtil;
import rennevan.utilidades.presentacion.Presentador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.RepaintManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Implementación de Printable que imprime un editor (JTextPane), las particularidades 
 * encontradas referidas a las hojas:
 * Las tablas que no caben en una hoja se dividen por filas.
 * Los componentes con una altura mayor al 0,2 del alto del área imprimible se separan
 * por sus componentes hijos.
 */
public class RennevanPrintable implements Printable
{

	private JTextPane editor;
	
	private DefaultStyledDocument documento;

	private double editorWidth, editorHeight;
        
        /**
         * Page units are editor pixels times the print scale. Each entry is the offset where a
         * page starts, so the list size is the page count.
         */
        private ArrayList<Double> saltos;
        private HashPrintRequestAttributeSet aset;
        private PageFormat pageFormat;
        private PrinterJob job;
        
        /*
         * si printPreview está activo se utiliza siempre el formato de página
         * configurado en esta instancia en lugar del que se recibe al imprimir
         */
        private boolean printPreview;
        
        /**
         * The editor size is captured once here, and every later scale and loop limit depends on
         * it. The page format starts as the printer's default.
         */
        public RennevanPrintable(RennevanForm rennevanForm, boolean printPreview)
	{
            this.printPreview = printPreview;
            editor = rennevanForm.getEditor();
            documento = (DefaultStyledDocument) editor.getDocument();
            Dimension d = editor.getSize();
            editorWidth = d.width;
            editorHeight = d.height;
            job = PrinterJob.getPrinterJob();
            job.setPrintable(this);
            pageFormat = job.defaultPage();
	}
	
        /**
         * imprime utilizando el diálogo de impresión para elegir una impresora,
         * tiene un editor asociado que es el documento a imprimir
         */
	public void imprimirConDialogo()
	{
            if (null == aset) aset = new HashPrintRequestAttributeSet();
            boolean ok = job.printDialog(aset);
            if (ok) imprimirSinDialogo();
	}
        
        /** 
         * muestra el diálogo para imprimir y devuelve si el usuario clickeó en imprimir o no
         */
        public boolean mostrarDialogoParaImprimir(){
            if (null == aset) aset = new HashPrintRequestAttributeSet();
            return job.printDialog(aset);
        }
        
        /**
         * muestra el diálogo de configurar página
         * y actualiza el format de página que se encarga de registrar su configuración
         */
        public void mostarConfigurarPagina(){
            if (null == aset) aset = new HashPrintRequestAttributeSet();
            PageFormat pf = job.pageDialog(aset);
            if (null != pf) this.pageFormat = pf;
        }
        
	/**
         * imprime sin diálogo de selección de impresora, con la configuración actual del trabajo
         */
	public void imprimirSinDialogo()
	{
                // Double buffering stays off while the job paints the editor. It is turned back on
                // after the job, also when a PrinterException has been logged.
                disableDoubleBuffering(editor);
		if (null == aset) aset = new HashPrintRequestAttributeSet();
                try {
                    job.print(aset);
                } catch (PrinterException ex) {
                    Logger.getLogger(RennevanForm.class.getName()).log(Level.WARNING, null, ex);
                }
                enableDoubleBuffering(editor);
	}
	
        /**
         * imprime una página determinada por el parámetro pageIndex, necesario para imprimir, se llama recurrentemente
         */
        @Override
        public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
        {
                // In preview, the page format chosen in this instance replaces the one the print
                // system passes, so printed pages use the same breaks the preview showed.
                if (printPreview) pageFormat = this.pageFormat;
                // Breaks are computed on the first call and reused for every later page index;
                // nothing here clears them again.
                if (null == saltos) generarNuevosSaltosPag(0, 0, pageFormat);
                // A page index past the last break ends the job.
                if (pageIndex >= saltos.size())return NO_SUCH_PAGE;
                
                Graphics2D g2d = (Graphics2D)graphics;
                g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
               
                double traslado = saltos.get(pageIndex);
                //si este salto se da dentro o al final de una tabla se lo
                //redondea hacia abajo asi no se corta la linea en el panel
                // que completa la tabla
                if (saltosEnTabla.get(pageIndex)) traslado = Math.floor(traslado);
                // This translation runs before scaling, so the break offset is in page units. For
                // example, a break at 600 shifts the editor up by 600 points.
                g2d.translate(0, -traslado);
                double pageWidth = pageFormat.getImageableWidth();
                // Example: imageable width 468 and editor width 624 give a scale of 0.75, so 1
                // editor pixel prints as 0.75 points.
                double scale = pageWidth / editorWidth;
                g2d.scale(scale, scale);
                editor.printAll(graphics);
                
                // borramos la parte superior que corresponde a paginas anteriores
                if (pageIndex > 0){
                    double widthBorrar = editor.getWidth();
                    double yBorrar = saltos.get(pageIndex);
                    yBorrar /= scale;
                    g2d.setColor(Color.WHITE);
                    g2d.fillRect(0, 0, (int) Math.ceil(widthBorrar), (int) yBorrar);
                }
                
                Color fondo = g2d.getBackground();
                // borramos lo que corresponde a la pagina siguiente
                
                double widthBorrar = editor.getWidth();
                // When the next break falls between table rows, the white-out starts 1.5 page
                // units lower, so the line closing the last row stays on this page.
                if (pageIndex+1<saltos.size()){
                    double xBorrar = 0;
                    double yBorrar = saltos.get(pageIndex+1);
                    if (saltosEnTabla.get(pageIndex+1)) yBorrar += 1.5;
                    yBorrar /= scale;
                    // This height also includes the imageable Y offset, which only makes the
                    // rectangle taller than the visible remainder.
                    double heightBorrar = pageFormat.getImageableY() + pageFormat.getImageableHeight();
                    heightBorrar /= scale;
                    g2d.setColor(Color.WHITE);
                    g2d.fillRect( (int) xBorrar, (int) yBorrar, (int) Math.ceil(widthBorrar), 
                            (int) Math.ceil(heightBorrar));
                }
                
                g2d.setColor(Color.BLACK);
                
                // dibujamos el numero de pagina
                String numPag = String.valueOf(pageIndex+1);
                
                FontMetrics fm = g2d.getFontMetrics();
                
                // The page number is right-aligned: it starts at the right edge of the imageable
                // area in editor pixels and moves left by the width of each digit.
                double xNumPag =pageWidth/scale;
                double pageHeight = pageFormat.getImageableHeight();
                // The number sits one font height above the bottom of the imageable area for this
                // page, converted from page units to editor pixels.
                double yNumPag = saltos.get(pageIndex);
                yNumPag+= pageHeight;
                yNumPag/=scale;
                yNumPag-=fm.getHeight();
                
                for(char c : numPag.toCharArray()) {
                    xNumPag-=fm.charWidth(c);
                }
                    
                  g2d.drawString(numPag,(int) xNumPag,(int) yNumPag);
                
                g2d.setColor(fondo);
                
		return PAGE_EXISTS ;
	}
        
        /**
         * desactiva el doble buffer del gestor de repintado durante la impresión
         */
        private void disableDoubleBuffering(Component c) {
            RepaintManager currentManager = RepaintManager.currentManager(c);
            currentManager.setDoubleBufferingEnabled(false);
        }
        
        private void enableDoubleBuffering(Component c) {
            RepaintManager currentManager = RepaintManager.currentManager(c);
            currentManager.setDoubleBufferingEnabled(true);
        }
        
        /**  
         * intenta insertar saltos dentro de las componentes, este es usado en la impresión para que no se 
         * imprima solo una mitad de una componente; las tablas se dividen por filas
         * @param componente es el componente a verificar si está en el límite
         * @param scale la escala con la que se imprime actualmente el panel actual, 
         * usada para verificar el alto visto por el cliente
         * @param pageHeight el alto del área imprimible de la página
         * @param altoAcum el alto acumulado para saber donde se debe poner un salto si es necesario
         * @return el alto acumulado tras recorrer el componente
         */
        private double añadirSaltosDeComponente(JComponent componente,double scale,
                double pageHeight, double altoAcum)
        {
             // si es una tabla divido cada linea, o sea en cada linea ponemos un salto
                if (componente instanceof JTable){
                    JTable tabla = (JTable)componente;
                    // y aca le restamos 1 para contrarresta la linea extra que se pone cartel:
                    int decTabla = 1;
                    for (int i = 0; i < tabla.getRowCount();i++){
                        double h = tabla.getRowHeight();
                        //si este salto se hace que exceda
                        h *=scale;
                        if (altoAcum + h <= pageHeight){
                            altoAcum+=tabla.getRowHeight()*scale;
                        }
                        else{
                            //si es su primera linea
                            //no cambio el primer salto, y le devuelvo
                            //una linea 
                            if (decTabla!=0) { altoAcum-=decTabla; decTabla =0;}
                            // The new break is the previous break plus the height accumulated
                            // since it.
                            saltos.add(saltos.get(saltos.size()-1) + altoAcum);
                            saltosEnTabla.add(true);
                            altoAcum = h;
                        }
                    }
                }
                // si no es una tabla me fijo en cada hijo
                else{
                     // Children are visited from last to first.
                     Component[] cs = componente.getComponents();
                     // porque se insertan al revés
                     for(int i = cs.length-1;i>=0;i--)
                     {	
                            Component c = cs[i];
                            double h = c.getHeight();
                            // mas o menos 0,5 que es un pedacito de la linea
                            // extra que queda arriba luego de separar
                            // cuya altura se redondea arriba,no creo que haya
                            // problemas si no hay separacion
                            if (i-1 > 0) h+= 0.5;
                            h*=scale;
                            //si este salto se hace que exceda
                            if (altoAcum +h < pageHeight)
                                altoAcum+=h;
                            else
                            {
                                // A child that does not fit is split into its own children, or
                                // into rows if it is a table. A child that is not a JComponent
                                // adds nothing to the total.
                                if (c instanceof JComponent)
                                {
                                    altoAcum = añadirSaltosDeComponente((JComponent) c, 
                                            scale,pageHeight, altoAcum);
                                }
                            }
                    }
                 }
                return altoAcum;
         }
        
        /**
         * This list runs parallel to saltos and must keep the same length. An entry is true when
         * that break was placed between table rows.
         */
        private ArrayList<Boolean> saltosEnTabla;
        
        /** 
         * genera nuevos saltos de página a partir de un desde indicado en el editor
         * si se empieza de cero es que es una nueva vista previa o impresión
         */
        public void generarNuevosSaltosPag(int desde, double alto, PageFormat pageFormat)
        {   
            // With desde 0 all breaks are rebuilt. Otherwise, alto is a page coordinate that must
            // fall inside the imageable area, or nothing changes. The breaks from desde onward are
            // discarded and recomputed. Example: imageable Y 72, alto 300 and previous break 1000
            // give a new break at 1228.
            double pageHeight = pageFormat.getImageableHeight();
            double pageWidth = pageFormat.getImageableWidth();
            double scale = pageWidth / editorWidth;  
            // recalculo los saltos de página desde este punto
            double salto=0;
            if (desde == 0){
                saltos = new ArrayList<Double>();
                saltosEnTabla = new ArrayList<Boolean>();
                // el 0 va implicito
            }
            else {
                // si me mandan un nuevo alto
                // verifico si esta dentro del otro corte
                // alto ya me lo mandan escalado
                if (alto < pageFormat.getImageableY() ||
                        alto > pageFormat.getImageableY() + pageFormat.getImageableHeight()) return;
                salto=saltos.get(desde-1) + alto - pageFormat.getImageableY();
                // borro todos los saltos posteriores a este punto para recalcularlos mas adelante
                for (int i = saltos.size()-1;i>desde-1;i--) {saltos.remove(i);saltosEnTabla.remove(i);}
            }

            // The page-unit offset is converted back to editor pixels to find the document
            // position at that point.
            int y = (int)( salto / scale);
            int pos = editor.viewToModel(new Point(0,y));
            JComponent componente = null;
            do{
                try {
                    // si al final de la pagina hay un componente que no es un panel de imagen
                    // y tiene una altura mayor al 20% de la pagina, se separa por dentro
                    if (null != componente && !componente.getName().equalsIgnoreCase(Presentador.nombrePanelImagen) 
                            &&
                            editor.modelToView(pos).getHeight() * scale > 0.2 *pageHeight){
                        
                        // The component's top, measured from the last break, is where its
                        // accumulated height starts.
                        double altoAcum = editor.modelToView(pos).getY() * scale;
                        altoAcum -= saltos.get(saltos.size()-1);
                        
                        int numSaltos = saltos.size();
                        añadirSaltosDeComponente(componente, scale, pageHeight, altoAcum);
                        if (saltos.size() == numSaltos){
                            saltos.add(salto);
                            saltosEnTabla.add(false);
                        }
                    }
                    
                    else if ( editor.modelToView(pos).getHeight()*scale<pageHeight ){
                        salto = editor.modelToView(pos).getY()*scale;

                        saltos.add(salto);
                        saltosEnTabla.add(false);
                    }
                    else{
                        saltos.add(salto);
                        saltosEnTabla.add(false);
                    }
                    
                    // The next candidate break lies one page height past the last break.
                    salto = saltos.get(saltos.size()-1) + pageHeight;
                    y=(int)( salto / scale);
                    // avanzo en el elemento modelo hasta el fin
                    pos = editor.viewToModel(new Point(0,y));
                    // busco un punto del mismo elemento para no caer
                    // en otro cuando busco una componente
                    int mTVy = (int) editor.modelToView(pos).getY();
                    // verifico si encuentro una componente
                    DocumentoUtil docutil = new DocumentoUtil(documento);
                    componente = docutil.getComponenteEn(pos);
                    // en un while porque puede suceder que justo la pagina termine donde hay
                    // una imagen o un componente.
                    while (null == componente
                            && (int)editor.modelToView(pos).getY() == mTVy){
                        pos++;
                        componente = docutil.getComponenteEn(pos);
                    }
                    // si al final no encontre ninguna vuelvo a dejar bien el pos
                    if (null == componente) pos = editor.viewToModel(new Point(0,y));
                    
                } catch (BadLocationException ex) {
                        // si la posicion queda fuera del documento se fuerza
                        // la salida para dejar de generar paginas
                    y = (int)  editorHeight + 1;
                }
            } while(y < editorHeight);
        }
	
        public PageFormat getPageFormat() {
            return pageFormat;
        }
        public int getNumPaginas() {
            if (null == saltos) generarNuevosSaltosPag(0, 0, getPageFormat());
            return saltos.size();
        }
        
        /** 
         * en una función estática se comprueba si la nueva configuración ocupa una diferente área imprimible
         */
        static boolean representanDistintasAreas(PageFormat anterior, PageFormat posterior){
            double difAnchos = anterior.getWidth() - posterior.getWidth();
            double difAltos = anterior.getHeight() - posterior.getHeight();
            difAnchos = Math.abs(difAnchos);
            difAltos = Math.abs(difAltos);
            return Double.compare(difAnchos, 2) > 0 
                    || Double.compare(difAltos, 2) > 0
                    || Double.compare(anterior.getImageableWidth(), posterior.getImageableWidth()) != 0
                    || Double.compare(anterior.getImageableHeight(), posterior.getImageableHeight()) != 0
                    || Double.compare(anterior.getImageableX(), posterior.getImageableX()) != 0
                    || Double.compare(anterior.getImageableY(), posterior.getImageableY()) != 0
                    || Double.compare(anterior.getOrientation(), posterior.getOrientation()) != 0;
        }
}
