package rennevan.subsistemas.copiarypegar;

/**
 * Modela la posición en el editor donde está guardada una seleccion.
 * 
 */
public class PosicionEnEditor
{

    private int inicio;
    private int fin;
    private int largo;
    
    /**
     * Crea instancia de la clase
     * @param inicio Posición del comienzo de la seleccion
     * @param fin Posición del final de la seleccion
     */
    public PosicionEnEditor(int inicio, int fin)
    {
        this.inicio=inicio;
        this.fin=fin;
        // The length is fixed when the object is built: inicio 10 and fin 14 give largo 4.
        // Positions are not checked, so fin below inicio yields a negative length.
        this.largo=fin-inicio;
    }
    
    /**
     * Devuelve la posición del comienzo de la seleccion
     * @return inicio
     */
    public int getInicio(){
        return inicio;
    }
    
    /**
     * Devuelve la posición del final de la seleccion
     * @return fin
     */
    public int getFin(){
        return fin;
    }
    
    /**
     * Devuelve la longitud de la seleccion
     * @return largo
     */
    public int getLargo(){
        return largo;
    }
    
    @Override
    public String toString(){
        // Produces, for example, "10-14".
        return String.valueOf(inicio)+ "-" + String.valueOf(fin);
    }
    
    
}
