/*
 * Drives the row filter through Swing: a ComunDatosConFiltro subclass holds two parallel columns,
 * x and g, in its data map. The first test opens JDFiltro from JPanelFiltro's button. It then
 * picks a condition with the dialog's combos and buttons, found by their resource labels, and
 * polls until the filtered lists appear, then borrar restores them. The other tests build Filtro
 * directly, add CondicionFiltro objects to the dialog's list, and read getSeleccion as one boolean
 * per row. Every Swing call runs on the event thread through invokeAndWait or invokeLater, and
 * hastaQue polls state from there.
 */
package filtro.vistas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.principal.Filtro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * El filtro de filas como lo usan los formularios de los módulos: JPanelFiltro sobre los datos
 * leídos con el asistente, el diálogo JDFiltro y las condiciones que evalúa Filtro.
 */
class JPanelFiltroTest {

    /** Datos de un módulo ya leídos del asistente. */
    private static class Datos extends ComunDatosConFiltro {
        /**
         * The superclass gets three nulls and the map is filled directly. Each column becomes a
         * new ArrayList rather than the fixed-size Arrays.asList view, and row i of x lines up
         * with row i of g.
         */
        Datos(Object[] x, Object[] g) {
            super(null, null, null);
            mapaTodosDatos = new HashMap<>();
            mapaTodosDatos.put("x", new ArrayList<>(Arrays.asList(x)));
            mapaTodosDatos.put("g", new ArrayList<>(Arrays.asList(g)));
        }
    }

    @Test
    void unValorDeLaListaDejaSoloSusFilasYBorrarLasRestaura() throws Exception {
        // 0.12345 appears in rows 1 and 4, whose g values are a and b. Filtering x on it must
        // therefore leave x = [0.12345, 0.12345] and g = [a, b].
        final Datos datos = new Datos(new Object[] {0.12345, 1.5, 2.0, 0.12345}, new Object[] {"a", "b", "a", "b"});
        // A one-slot array lets the lambda on the event thread hand the panel back to the test
        // thread.
        final JPanelFiltro[] panel = new JPanelFiltro[1];
        // The panel is built and given data on the event thread, inside a dialog that is never
        // shown.
        SwingUtilities.invokeAndWait(() -> {
            final JDialog formulario = new JDialog();
            panel[0] = new JPanelFiltro();
            formulario.add(panel[0]);
            panel[0].setDatos(datos);
        });
        // invokeLater rather than invokeAndWait: if the opened dialog is modal, doClick would not
        // return until it closed, and the call would hang. esperarDialogo finds the dialog
        // afterwards.
        SwingUtilities.invokeLater(panel[0].getJButtonDefinirFiltro()::doClick);
        final JDFiltro dialogo = esperarDialogo();
        SwingUtilities.invokeAndWait(() -> {
            // The column and the operator are chosen first, so that the value combo lists the
            // values of x.
            dialogo.jCBNombres.setSelectedItem("x");
            dialogo.jCBOperadores.setSelectedItem("=");
            // The smallest value, listed right after the empty entry, has five decimals.
            final JComboBox valores = combos(dialogo).get(2);
            // Index 0 of the value combo is the empty entry that the last test uses. The value
            // combo is the third combo in component order.
            valores.setSelectedIndex(1);
            // Agregar puts the condition in the list, and Aceptar applies the list and closes the
            // dialog.
            boton(dialogo, "LabelBotonAgregar.Text").doClick();
            boton(dialogo, "LabelBotonAceptar.Text").doClick();
        });

        // The filter is applied after Aceptar returns, so the test polls until x has shrunk to 2
        // entries.
        hastaQue(() -> datos.getMapaTodosDatos().get("x").size() == 2);
        assertEquals(Arrays.asList(0.12345, 0.12345), datos.getMapaTodosDatos().get("x"));
        // g is cut to the same rows as x, which shows that the columns are filtered together.
        assertEquals(Arrays.asList("a", "b"), datos.getMapaTodosDatos().get("g"));
        // Only the prefix is checked, so the formatting of the value in the filter string is left
        // open.
        assertTrue(panel[0].getCadenaDeFiltrado().startsWith("x = "));
        assertTrue(panel[0].getEstaSeleccionado());

        // borrar brings back all four rows in their original order and empties the filter string.
        SwingUtilities.invokeAndWait(panel[0]::borrar);
        hastaQue(() -> datos.getMapaTodosDatos().get("x").size() == 4);
        assertEquals(Arrays.asList(0.12345, 1.5, 2.0, 0.12345), datos.getMapaTodosDatos().get("x"));
        assertEquals(Arrays.asList("a", "b", "a", "b"), datos.getMapaTodosDatos().get("g"));
        assertEquals("", panel[0].getCadenaDeFiltrado());
    }

    @Test
    void condicionesNumericasDeTextoYDeAusentesConYyO() throws Exception {
        // Row 3 has a null x, and g holds "Rojo", "rojo" and an empty string in row 4.
        final Datos datos = new Datos(new Object[] {1.0, 2.5, null, 4.0}, new Object[] {"Rojo", "verde", "rojo", ""});
        // The missing-value token is the localized text from the bundle, the same one the
        // conditions are compared against.
        final String ausente = Filtro.bundle.getString("JDFiltro.mensaje2");
        final Filtro[] filtro = new Filtro[1];
        // Filtro is built with a null parent, and its dialogo field gives the JDFiltro without
        // going through a button.
        SwingUtilities.invokeAndWait(() -> filtro[0] = new Filtro(null, datos));
        final JDFiltro dialogo = filtro[0].dialogo;

        // Y: x ≥ 2 and g not missing.
        SwingUtilities.invokeAndWait(() -> {
            // The And/Or radio button is set before the conditions are added. Each getSeleccion
            // call then evaluates the list as it stands.
            dialogo.getJRBAnd().setSelected(true);
            dialogo.getLista().addElement(new CondicionFiltro("x", "\u2265", "2", ""));
            dialogo.getLista().addElement(new CondicionFiltro("g", "\u2260", ausente, ""));
        });
        // x ≥ 2 holds in rows 2 and 4. g is not missing only in rows 1–3, because row 4's empty
        // string counts as missing. Both hold only in row 2.
        assertEquals(Arrays.asList(false, true, false, false), filtro[0].getSeleccion());

        // O: text compared ignoring case, or x missing; an order comparator on text matches nothing.
        SwingUtilities.invokeAndWait(() -> {
            // borrar clears the And conditions, so only the three Or conditions below apply.
            filtro[0].borrar();
            dialogo.getJRBOr().setSelected(true);
            dialogo.getLista().addElement(new CondicionFiltro("g", "=", "ROJO", ""));
            dialogo.getLista().addElement(new CondicionFiltro("x", "=", ausente, ""));
            dialogo.getLista().addElement(new CondicionFiltro("g", ">", "a", ""));
        });
        // "ROJO" ignoring case matches rows 1 and 3, and a missing x matches row 3, so the union
        // is rows 1 and 3.
        assertEquals(Arrays.asList(true, false, true, false), filtro[0].getSeleccion());
        // Closing the dialog keeps its window from being found by later tests.
        SwingUtilities.invokeAndWait(filtro[0]::cerrarDialogo);
    }

    @Test
    void agregarConElValorEnBlancoNoUneLaUltimaCondicion() throws Exception {
        final Datos datos = new Datos(new Object[] {1.0, 2.5}, new Object[] {"a", "b"});
        final Filtro[] filtro = new Filtro[1];
        SwingUtilities.invokeAndWait(() -> filtro[0] = new Filtro(null, datos));
        final JDFiltro dialogo = filtro[0].dialogo;
        SwingUtilities.invokeAndWait(() -> {
            dialogo.jCBNombres.setSelectedItem("x");
            final JComboBox valores = combos(dialogo).get(2);
            valores.setSelectedIndex(1);
            boton(dialogo, "LabelBotonAgregar.Text").doClick();
            // The empty first entry adds nothing, so the only condition keeps an empty union.
            valores.setSelectedIndex(0);
            boton(dialogo, "LabelBotonAgregar.Text").doClick();
        });
        // The second Agregar, with the empty entry, added nothing, so the list still holds one
        // condition.
        assertEquals(1, dialogo.getLista().size());
        // The union stays empty, so the second Agregar did not attach an And/Or to the existing
        // condition.
        assertEquals("", ((CondicionFiltro) dialogo.getLista().get(0)).getUnion());
        SwingUtilities.invokeAndWait(filtro[0]::cerrarDialogo);
    }

    /**
     * Collects depth-first in component order. The indexes the tests use, such as 2 for the value
     * combo, depend on that order.
     */
    private static List<JComboBox> combos(Container contenedor) {
        final List<JComboBox> combos = new ArrayList<>();
        for (Component c : contenedor.getComponents()) {
            if (c instanceof JComboBox) {
                combos.add((JComboBox) c);
            } else if (c instanceof Container) {
                combos.addAll(combos((Container) c));
            }
        }
        return combos;
    }

    /**
     * Matches a button by its localized label from the JDFiltro bundle. It returns null when there
     * is none, and the callers then fail on doClick.
     */
    private static JButton boton(Container contenedor, String clave) {
        final String texto = JDFiltro.bundle.getString(clave);
        for (Component c : contenedor.getComponents()) {
            if (c instanceof JButton && texto.equals(((JButton) c).getText())) {
                return (JButton) c;
            }
            // On a hit the nested search is run twice, once to test and once to return; both runs
            // give the same button.
            if (c instanceof Container && null != boton((Container) c, clave)) {
                return boton((Container) c, clave);
            }
        }
        return null;
    }

    /**
     * Polls every window until a JDFiltro is showing. The array carries it out of the lambda.
     */
    private static JDFiltro esperarDialogo() throws Exception {
        final JDFiltro[] dialogo = new JDFiltro[1];
        hastaQue(() -> {
            for (Window ventana : Window.getWindows()) {
                if (ventana instanceof JDFiltro && ventana.isShowing()) {
                    dialogo[0] = (JDFiltro) ventana;
                    return true;
                }
            }
            return false;
        });
        return dialogo[0];
    }

    /**
     * Checks the condition on the event thread every 50 ms for up to 10 s. An exception counts as
     * not met, for example while a list is not yet in the map. When time runs out, the test fails.
     */
    private static void hastaQue(Callable<Boolean> condicion) throws Exception {
        final long limite = System.currentTimeMillis() + 10000;
        final boolean[] cumple = new boolean[1];
        while (System.currentTimeMillis() < limite) {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    cumple[0] = condicion.call();
                } catch (Exception e) {
                    cumple[0] = false;
                }
            });
            if (cumple[0]) {
                return;
            }
            Thread.sleep(50);
        }
        fail("Tiempo de espera agotado");
    }
}
