package rennevan.subsistemas.copiarypegar;

import rennevan.utilidades.presentacion.DocumentoUtil;

import java.util.ArrayList;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;

/**
 * Esta clase modela una seleccion en el editor. Es necesario para poder
 * transferir las selección de un editor a otro ya que el clipboard utiliza
 * un adaptador de representación de datos que modela los objetos como String
 * o cadenas de bytes. Necesitamos conservar los atributos (ej: fuente, color).
 * 
 */
public class SeleccionEnEditor
{

    private String texto;
    private int inicioSeleccion;
    private int finSeleccion; 

    /**
     * These three lists run in parallel: index i in each describes the same attribute run. All
     * three are filled together, only in añadeAtributosEntre.
     */
    private ArrayList<AttributeSet> listaAtributos;
    private ArrayList<Integer> posicionesEnCadena;
    private ArrayList<PosicionEnEditor> posicionesEnEditor;

    /**
     * Constructor de la clase
     * @param texto Cadena de la seleccion
     * @param inicioSeleccion  Posición del inicio de la selección
     * @param finSeleccion  Posición del final de la selección
     */
    public SeleccionEnEditor(String texto, int inicioSeleccion, int finSeleccion)
    {
        this.texto = texto;
        this.inicioSeleccion = inicioSeleccion;
        this.finSeleccion = finSeleccion;

        this.listaAtributos = new ArrayList<AttributeSet>();
        this.posicionesEnCadena = new ArrayList<Integer>();
        this.posicionesEnEditor = new ArrayList<PosicionEnEditor>();

    }

    /**
     * Añade atributos a una seleccion
     * @param docutil Datos sobre el documento
     */
    public void añadirAtributos(DocumentoUtil docutil)
    {
        // Walks the selection one character element at a time and clips each run to the selection
        // end. For example, selection 5-20 over elements 3-12 and 12-30 gives runs 5-12 and 12-20.
        // An empty selection adds no runs.
        int pos = getInicioSeleccion();
        while (pos < getFinSeleccion()) {
            Element elemento = docutil.getDocumento().getCharacterElement(pos);
            SimpleAttributeSet copiaAtributos = docutil.copiaAtributos(elemento.getAttributes());

            int finElemento = elemento.getEndOffset();
            int fin = (finElemento < getFinSeleccion()) ? finElemento : getFinSeleccion();
            añadeAtributosEntre(copiaAtributos, pos, fin);
            // The loop advances because the element containing pos ends after pos.
            pos = fin;
        }
    }

    /**
     * Devuelve la posición del inicio de la selección
     * @return inicio posición
     */
    public int getInicioSeleccion()
    {
        return inicioSeleccion;
    }

    /**
     * Devuelve la posición del final de la selección
     * @return final de la selección
     */
    public int getFinSeleccion()
    {
        return finSeleccion;
    }

    /**
     * Devuelve la cadena de texto de la selección
     * @return cadena de texto
     */
    public String getTexto()
    {
        return texto;
    }

    /**
     * Devuelve la lista de atributos de la selección
     * @return listaAtributos
     */
    public ArrayList<AttributeSet> getListaAtributos()
    {
        return listaAtributos;
    }

    /**
     * Devuelve la posición de la selección en el editor
     * @return posicionesEnEditor
     */
    public ArrayList<PosicionEnEditor> getPosicionesEnEditor()
    {
        return posicionesEnEditor;
    }

    
    /**
     * Guarda la información sobre los atributos a partir de una posición
     * determinada
     * @param atrs Conjunto de atributos de la selección
     * @param inicioAtrs Posición del inicio de la selección
     * @param finAtrs Posición del final de la selección
     */
    private void añadeAtributosEntre(AttributeSet atrs, int inicioAtrs, int finAtrs)
    {
        // The offset is relative to the selection start: a selection from 5 with a run from 12
        // stores 7.
        int posicionEnCadena = inicioAtrs - getInicioSeleccion();
        getListaAtributos().add(atrs);
        posicionesEnCadena.add(Integer.valueOf(posicionEnCadena));
        getPosicionesEnEditor().add(new PosicionEnEditor(inicioAtrs, finAtrs));
    }
}
