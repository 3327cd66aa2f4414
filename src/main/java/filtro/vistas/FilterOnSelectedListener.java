/*
 * Callback that receives a boolean selected state through selectedChanged.
 */
package filtro.vistas;

public interface FilterOnSelectedListener {
    public void selectedChanged(boolean selected);
}
