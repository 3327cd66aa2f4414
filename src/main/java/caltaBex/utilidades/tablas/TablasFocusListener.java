package caltaBex.utilidades.tablas;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;

/**
 *  TablasFocusListener es el escuchador de foco de las tablas con doble pseudotabla.
 *
 */
class TablasFocusListener implements FocusListener
{
    JTable tablaMovil;
    JTable tablaFija;

    public TablasFocusListener(JTable tablaMovil, JTable tablaFija)
    {
        this.tablaMovil = tablaMovil;
        this.tablaFija = tablaFija;
    }

    /**
     * Cada vez que gane el foco, se comprueba si es la zona m\u00f3vil o la fija,
     * y se quita la selecci\u00f3n a la de enfrente (al resto de celdas), ya que se
     * estar\u00e1 en otra pseudotabla, ya que la otra no tiene el foco.
     * @param e Evento de foco
     */
    public void focusGained(FocusEvent e)
    {
        // Only the table holding focus keeps a selection.
        if (e.getSource().equals(tablaMovil))
            tablaFija.clearSelection();
        else
            if (e.getSource().equals(tablaFija))
                tablaMovil.clearSelection();
    }

    /**
     * A table also clears its own selection when it loses focus, so once focus leaves both tables
     * no cell stays selected.
     */
    public void focusLost(FocusEvent e)
    {
        ((JTable) e.getSource()).clearSelection();
    }
}
