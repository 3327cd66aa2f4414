package rennevan.subsistemas.copiarypegar;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.rtf.RtfWriter2;

import rennevan.subsistemas.almacenamiento.AlmacenadorDocumentosPdfRtfHtml;
import rennevan.utilidades.presentacion.Alineaciones;
import rennevan.utilidades.presentacion.TipoTabla;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Permite crear un objeto del tipo específico solicitado con los datos y formatos
 * necesarios para poder pegar posteriormente en otro contenedor.
 * 
 */
public class UtilesCopyPasteTablas
{

    private JComponent objetoTabla;
    private AlmacenadorDocumentosPdfRtfHtml formatos;
    private byte[] bytes;

    /**
     * Crea instancia de la clase
     * @param objetoTabla La tabla a copia.
     * @param mimeType El tipo mime de la tabla a copiar
     */
    public UtilesCopyPasteTablas(JComponent objetoTabla, String mimeType)
    {
        this.objetoTabla = objetoTabla;
        formatos = new AlmacenadorDocumentosPdfRtfHtml();

        // Types are matched by prefix, so parameters such as "; charset=Unicode" are accepted. Any
        // other type leaves bytes null.
        if (mimeType.startsWith("text/html")) {
            bytes = getBytesTablaHtml();
        } else if (mimeType.startsWith("text/rtf")) {
            bytes = getBytesTablaRtf();
        } else if (mimeType.startsWith("text/plain")) {
            bytes = getBytesTablaTxt();
        } else {
            bytes = null;
        }
    }

    /**
     * Método que recoge los datos de la tabla y genera los bytes para html
     * @return bytes del html
     */
    private byte[] getBytesTablaHtml()
    {
        String datos = getTransferDataAsHtml(); //html con los datos
        try {
            // Java's "Unicode" charset writes UTF-16 with a byte order mark, matching the
            // charset=Unicode declared in the MIME type.
            return datos.getBytes("Unicode");
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(UtilesCopyPasteTablas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Método que recoge los datos de la tabla y genera los bytes para txt plain
     * @return bytes del documento plano
     */
    private byte[] getBytesTablaTxt()
    {
        String datos = getTransferDataAsTxt(); //txt con los datos
        try {
            return datos.getBytes("Unicode");
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(UtilesCopyPasteTablas.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Método que recoge los datos de la tabla y genera los bytes para rtf
     * @return bytes del documento RTF.
     */
    private byte[] getBytesTablaRtf()
    {
        Document documento = new Document();
        documento.setPageSize(PageSize.A4);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The writer must be attached before open() so output goes to baos.
        RtfWriter2.getInstance(documento, baos);
        documento.open();

        try {
            documento.add(formatos.getTablaLowagie(objetoTabla));
        } catch (DocumentException ex) {
            // If adding the table fails, the document is still closed and the bytes hold RTF
            // without the table.
            Logger.getLogger(UtilesCopyPasteTablas.class.getName()).log(Level.SEVERE, null, ex);
        }

        // close() finishes the RTF output, so it must come before toByteArray().
        documento.close();

        return baos.toByteArray(); //bytes del rtf
    }

    /**
     * Genera el html con la información de la tabla
     * @return el documento con el formato html y los datos de la tabla
     */
    private String getTransferDataAsHtml()
    {
        StringBuffer contenido = new StringBuffer();

        contenido.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
        contenido.append("<html>");
        contenido.append("<head>");

        // Data tables get no borders. Other tables get 1px black borders and zero spacing and
        // padding.
        if (!TipoTabla.esDatos(objetoTabla.getName())) {
            contenido.append("<style type='text/css'>");
            contenido.append("table { border: 1px solid black }");
            contenido.append("td { border: 1px solid black }");
            contenido.append("tr { border: 1px solid black }");
            contenido.append("</style>");

        }

        contenido.append("</head>");
        contenido.append("<body>");

        if (TipoTabla.esDatos(objetoTabla.getName())) {
            contenido.append("<table>");
        } else {
            contenido.append("<table cellspacing='0' cellpadding='0'>");
        }

        // The whole component tree is written into this single table, so rows from nested tables
        // follow one another in one HTML table.
        addHtmlFromCompToContenido(objetoTabla, contenido);

        contenido.append("</table>");
        contenido.append("</body>");
        contenido.append("</html>");

        return contenido.toString();
    }

    /**
     * Escribe el código html para representar la tabla
     * @param c El componente a añadir.
     * @param contenido El buffer donde añadir el texto html.
     */
    private void addHtmlFromCompToContenido(JComponent c, StringBuffer contenido)
    {

        if (c instanceof JTable) {

            JTable tabla = (JTable) c;
            // colspans is indexed by column and is read only for header tables.
            int[] colspans = formatos.getColspan(objetoTabla, tabla);
            int[] alineaciones = null;
            // alineaciones is built only for result tables and read only in that branch.
            if (TipoTabla.esResultados(tabla.getName())) {
                alineaciones = new Alineaciones(tabla).getAlineacionesTablaResultados();
            }

            for (int i = 0; i < tabla.getRowCount(); i++) {

                if (TipoTabla.esCabeceras(tabla.getName())) {

                    contenido.append("<tr bgcolor='gray'>");
                } else {

                    contenido.append("<tr>");
                }

                for (int j = 0; j < tabla.getColumnCount(); j++) {

                    if (TipoTabla.esCabeceras(tabla.getName())) {

                        contenido.append("<td align='center' colspan='" + colspans[j] + "'>");
                    } else if (TipoTabla.esResultados(tabla.getName())) {
                        String als = "left";
                        if (alineaciones[j] == SwingConstants.RIGHT) {
                            als = "right";
                        } else if (alineaciones[j] == SwingConstants.CENTER) {
                            als = "center";
                        }
                        // In RL result tables the first column gets a gray background.
                        if (TipoTabla.esResultadosRL(tabla.getName()) && j == 0) {
                            contenido.append("<td  align='" + als + "' bgcolor='gray'>");
                        } else {
                            contenido.append("<td  align='" + als + "'>");
                        }
                    } else {
                        contenido.append("<td  align='left'>");
                    }

                    // Every cell value must be non-null. Only <html> wrappers in all lower or all
                    // upper case are removed; other markup stays in the cell.
                    String valor = tabla.getValueAt(i, j).toString().trim();
                    valor = valor.replace("<html>", "");
                    valor = valor.replace("</html>", "");
                    valor = valor.replace("<HTML>", "");
                    valor = valor.replace("</HTML>", "");

                    contenido.append(valor);
                    contenido.append("</td>");

                }

                contenido.append("</tr>");
            }
        } else if (c instanceof JPanel) {

            JPanel panel = (JPanel) c;
            int comps = panel.getComponentCount();

            // Children are visited from the last index to the first.
            for (int i = comps - 1; i >= 0; i--) {

                Component c2 = panel.getComponent(i);

                if (c2 instanceof JComponent) {
                    addHtmlFromCompToContenido((JComponent) c2, contenido);
                }
            }
        }
    }

    /**
     * Genera el texto plano con la información de la tabla
     * @return el texto plano
     */
    private String getTransferDataAsTxt()
    {

        StringBuffer sb = convertStringBuffer(objetoTabla);
        String datos = sb.toString();
        // The non-greedy pattern strips every <...> tag, so "<b>3</b>" becomes "3".
        datos = datos.replaceAll("\\<.*?\\>", "");

        return datos;
    }

    /**
     * Genera el buffer de datos de una tabla de texto utilizando TAB
     * @param c El componente a añadir.
     * @return el buffer de información en texto plano.
     */
    private StringBuffer convertStringBuffer(JComponent c)
    {

        StringBuffer contenido = new StringBuffer();

        if (c instanceof JTable) {

            JTable tabla = (JTable) c;
            for (int i = 0; i < tabla.getRowCount(); i++) {

                for (int j = 0; j < tabla.getColumnCount(); j++) {
                    // Every cell, including the last, is followed by a tab, and each row ends in a
                    // newline: cells "a" and "b" give "a\tb\t\n".
                    contenido.append(tabla.getValueAt(i, j).toString().trim() + "\t");

                }
                contenido.append("\n");
            }

        } else if (c instanceof JPanel) {

            JPanel panel = (JPanel) c;
            int comps = panel.getComponentCount();

            for (int i = comps - 1; i >= 0; i--) {

                Component c2 = panel.getComponent(i);

                if (c2 instanceof JComponent) {
                    contenido.append(convertStringBuffer((JComponent) c2));
                }
            }
        } else {
            // Components that are neither tables nor panels contribute their toString() on a line
            // of their own.
            contenido.append(c.toString());
            contenido.append("\n");
        }

        return contenido;
    }

    /**
     * Método que devuelve el array de datos.
     * @return bytes con la información de la tabla
     */
    public byte[] getBytes()
    {
        return bytes;
    }
}
