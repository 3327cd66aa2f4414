/*
 * Drives each attributed-mortality module end to end through its Swing forms against one shared
 * editor window. Work that changes components goes through enEdt, which runs it on the event
 * thread and waits with a timeout, while abrir, mensajeAlCalcular and calcular click buttons
 * asynchronously and then poll Window.getWindows or the editor document, because those buttons
 * open modal dialogs or start work that ends later. Each calculation test picks causes and age
 * groups in their dialogs, fills the tables through rellenar, presses Calcular and compares the
 * text added to the document with values worked out in the test from the numbers it typed in.
 */
package daltaRen.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import caltaBex.utilidades.formatoNumeros.Formateador;

import daltaRen.util.MapasRiesgos;
import daltaRen.util.MapasTasas;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rennevan.formularios.RennevanForm;

/**
 * Cada módulo de mortalidad atribuida desde su formulario: se eligen causas y grupos de edad en
 * sus diálogos, se rellenan las tablas, se pulsa Calcular y se lee el documento del editor.
 */
class MortalidadAtribuidaTest {

    /**
     * Created once for the class and shared, so output of earlier tests stays in its document;
     * calcular and mensajeAlCalcular therefore look only past the length recorded before their
     * click.
     */
    private static RennevanForm editor;

    @BeforeAll
    static void crearEditor() throws Exception {
        // Built on the event thread, following Swing's threading rule.
        SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
    }

    /**
     * El descriptor bin/DaltaRenPlugin.xml pone las siete entradas bajo el menú Módulos del editor y
     * cada una abre su formulario.
     */
    @Test
    void menuAbreCadaFormulario() throws Exception {
        // A fresh directory holding only this descriptor, so the list read from it has the plugin
        // at index 0.
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("plugins");
        java.nio.file.Files.copy(java.nio.file.Paths.get("bin/DaltaRenPlugin.xml"), dir.resolve("DaltaRenPlugin.xml"));
        plugins.entidades.Plugin plugin = plugins.operaciones.LeerPlugins.deDirectorio(dir.toString()).get(0);
        javax.swing.JMenuBar barra = (javax.swing.JMenuBar) editor.getBarraMenus();
        int menus = barra.getMenuCount();
        enEdt(() -> {
            plugin.registrarSobre(editor);
            return null;
        });
        // Registering adds no top-level menu: the entries go into menus the editor already has.
        assertEquals(menus, barra.getMenuCount());
        javax.swing.JMenu mortalidad = buscarMenu(editor.getJMenuModulos(), "Mortalidad atribuida");
        // One class per menu item, in menu order across both submenus; the case-control form
        // appears twice because two items open it with different types.
        Class<?>[] formularios = {RiesgosCohortesDependienteForm.class, RiesgosCPSIIDependienteForm.class,
            RiesgosCohortesOtrosFactoresForm.class, RiesgosCasosyControlesForm.class, RiesgosCasosyControlesForm.class,
            RiesgosCohortesIndependienteForm.class, RiesgosCPSIIIndependienteForm.class};
        int i = 0;
        for (String sub : new String[] {"Métodos dependientes de la prevalencia", "Métodos independientes de la prevalencia"}) {
            for (Component c : buscarMenu(mortalidad, sub).getMenuComponents()) {
                @SuppressWarnings("unchecked")
                Class<JDialog> tipo = (Class<JDialog>) formularios[i++];
                caltaBex.formularios.PluginForm form = (caltaBex.formularios.PluginForm) abrir((AbstractButton) c, tipo);
                // The dialog title must equal the form's titulo field.
                assertEquals(form.titulo, form.getTitle());
                enEdt(() -> {
                    // Cerrar is clicked on the event thread so the next item opens with this form
                    // closed.
                    form.getBotonCerrar().doClick();
                    return null;
                });
            }
        }
        // Also proves the submenus hold no fewer items than the array; more would already have
        // thrown ArrayIndexOutOfBoundsException at formularios[i++].
        assertEquals(formularios.length, i);
    }

    /**
     * Looks only at direct children and fails with the submenu's name instead of returning null.
     */
    private static javax.swing.JMenu buscarMenu(javax.swing.JMenu menu, String texto) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof javax.swing.JMenu && texto.equals(((javax.swing.JMenu) c).getText())) return (javax.swing.JMenu) c;
        }
        throw new AssertionError("Falta el menú " + texto);
    }

    /** Riesgos del CPS-II, método dependiente de la prevalencia: pulmón (5) y leucemia (10). */
    @Test
    void cpsiiDependiente() throws Exception {
        // The form is built but never shown; its buttons still open their dialogs.
        RiesgosCPSIIDependienteForm form = enEdt(() -> new RiesgosCPSIIDependienteForm(editor, false));
        // 4 and 9 are positions in the list of all causes, not the cause codes 5 and 10 checked
        // below.
        elegirCausas(form.botonCausasDefuncion, 4, 9);
        elegirGruposIgualesQueRiesgos(form.botonGruposEdad);
        // Sin la tabla de prevalencias no se calcula y se dice por qué
        assertTrue(mensajeAlCalcular(form.botonCalcular).contains("No se ha definido la tabla de prevalencias"));
        // Filas por sexo y grupo: P nunca, P fumadores, P exfumadores (%)
        rellenar(form.botonTablaPrevalencias, TablaPrevalenciasForm.class, d -> d.tablaPrevalencias, 2,
                new Object[] {50.0, 30.0, 20.0});
        // 100 observed deaths go into column 3 of every row.
        rellenar(form.botonTablaMortalidad, TablaMortalidadObservadaForm.class, d -> d.tablaMO, 3,
                new Object[] {100});
        String doc = calcular(form.botonCalcular, "CPS-II");
        // Pulmón, hombres, 35-64: RR de fumadores y exfumadores del CPS-II
        double rr1 = MapasRiesgos.riesgosFumadores.get(511), rr2 = MapasRiesgos.riesgosExFumadores.get(511);
        // The weights 0.5, 0.3 and 0.2 are the 50, 30 and 20 percent prevalences written above.
        double suma = 0.5 + 0.3 * rr1 + 0.2 * rr2;
        double fap = (suma - 1) / suma;
        // The second expected value is fap times the 100 written in the mortality table.
        assertTrue(doc.contains("5 | Tráquea, bronquios y pulmón | 1 | Hombres | 1 | 35 - 64 | "
                + f(fap) + " | " + f(100 * fap) + " | "), doc);
        // La causa 10 se presenta sin su código
        assertTrue(doc.contains("10 | Leucemia mieloide aguda | 1 | Hombres"), doc);
    }

    /** Una letra en la celda de defunciones y un clic en otra celda: sigue la edición, sin desbordar la pila. */
    @Test
    void celdaNoValidaYOtraCelda() throws Exception {
        // Modal, but never shown, so nothing here blocks.
        TablaMortalidadObservadaForm d = enEdt(() -> new TablaMortalidadObservadaForm(new JDialog(), true));
        enEdt(() -> {
            d.setModelo(new Object[][] {{5, 1, 1, 100}, {5, 2, 1, 80}});
            // Row 0 gets the non-numeric "x" in its editor, then a click on row 1 is simulated
            // while that editor is still open.
            d.tablaMO.editCellAt(0, 3);
            ((javax.swing.JTextField) d.tablaMO.getEditorComponent()).setText("x");
            d.tablaMO.changeSelection(1, 0, false, false);
            return null;
        });
        // The invalid value keeps the editor open on row 0 rather than moving to row 1.
        assertTrue(d.tablaMO.isEditing());
        assertEquals(0, d.tablaMO.getEditingRow());
    }

    /** Riesgos de cohortes, método dependiente de la prevalencia. */
    @Test
    void cohortesDependiente() throws Exception {
        RiesgosCohortesDependienteForm form = enEdt(() -> new RiesgosCohortesDependienteForm(editor, false));
        elegirCausas(form.botonCausasDefuncion, 10);
        elegirGruposIgualesQueRiesgos(form.botonGruposEdad);
        // From column 3 of every row: 2.0 for the first risk and 1.5 for the second.
        rellenar(form.botonDefVerRiesgos, TablaRiesgosForm.class, d -> d.tablaRiesgos, 3, new Object[] {2.0, 1.5});
        rellenar(form.botonDefVerPrevalencias, TablaPrevalenciasForm.class, d -> d.tablaPrevalencias, 2,
                new Object[] {50.0, 30.0, 20.0});
        // The 100 observed deaths scale the fraction: 40/1.4 below is 100·0.4/1.4, about 28.57
        // against a fraction of about 0.2857.
        rellenar(form.botonDefVerMO, TablaMortalidadObservadaForm.class, d -> d.tablaMO, 3, new Object[] {100});
        String doc = calcular(form.botonCalcular, "riesgos de estudios de cohortes:");
        // FAP = (0,5 + 0,3·2 + 0,2·1,5 - 1) / 1,4
        assertTrue(doc.contains("11 | Cardiopatía isquémica | 2 | Mujeres | 2 | 65+  | " + f(0.4 / 1.4) + " | "
                + f(40 / 1.4) + " | "), doc);
    }

    /** Riesgos de cohortes para otros factores con dos categorías. */
    @Test
    void cohortesOtrosFactores() throws Exception {
        RiesgosCohortesOtrosFactoresForm form = enEdt(() -> new RiesgosCohortesOtrosFactoresForm(editor, false));
        // A cause typed by the user with code 10, which is why the checked row starts with 10.
        elegirOtraCausa(form.botonCausasDefuncion, 10, "Caídas");
        elegirGrupoTodasLasEdades(form.botonGruposEdad);
        // Grid tables are filled from column 0 of their movable part, found by movil.
        rellenar(form.botonDefVerRiesgos, TablaRiesgosOtrosFactoresForm.class, MortalidadAtribuidaTest::movil, 0,
                new Object[] {3.0});
        rellenar(form.botonDefVerPrevalencias, TablaPrevalenciasOtrosFactoresForm.class, MortalidadAtribuidaTest::movil,
                0, new Object[] {60.0, 40.0});
        // The 50 observed deaths scale the fraction: 40/1.8 below is 50·0.8/1.8, about 22.22
        // against about 0.444.
        rellenar(form.botonDefVerMO, TablaMortalidadObservadaForm.class, d -> d.tablaMO, 3, new Object[] {50});
        String doc = calcular(form.botonCalcular, "para otros factores:");
        // FAP = (0,6 + 0,4·3 - 1) / 1,8; la causa 10 sin su código
        assertTrue(doc.contains("10 | Caídas | 1 | Hombres | 1 | 0+  | " + f(0.8 / 1.8) + " | " + f(40 / 1.8) + " | "), doc);
    }

    /** Casos y controles: tabaco (1) y otros factores (2) abren el mismo formulario. */
    @Test
    void casosYControles() throws Exception {
        // The same form class runs once per type, each with its own result title passed to
        // calcular.
        for (int tipo = 1; tipo <= 2; tipo++) {
            final int t = tipo;
            RiesgosCasosyControlesForm form = enEdt(() -> new RiesgosCasosyControlesForm(editor, false, t));
            elegirOtraCausa(form.botonCausasDefuncion, 1, "Cáncer");
            // Type 1 uses the preset age groups, type 2 a single all-ages group.
            if (tipo == 1) elegirGruposIgualesQueRiesgos(form.botonGruposEdad);
            else elegirGrupoTodasLasEdades(form.botonGruposEdad);
            rellenar(form.botonDefVerOdds, TablaORForm.class, d -> d.tablaOR, 3, new Object[] {4.0});
            // Every row gets 50.0 and 80 observed deaths; the expected 30 below is 80 times 0.375.
            rellenar(form.botonDefVerExpYMO, TablaExpuestosMortalidadObservadaForm.class, d -> d.tablaExpuestosyMO, 3,
                    new Object[] {50.0, 80});
            // The row start and the two values are checked separately, since the age-group labels
            // differ between the two types.
            String doc = calcular(form.botonCalcular, tipo == 1 ? "casos y controles. Tabaco:" : "Otros factores:");
            // FAP = 0,5·(4 - 1) / 4
            assertTrue(doc.contains("1 | Cáncer | 2 | Mujeres | 1 | ") && doc.contains(" | " + f(0.375) + " | " + f(30) + " | "),
                    doc);
        }
    }

    /** Método independiente de la prevalencia con tasas de cohortes: pulmón (5) y cardiopatía (11). */
    @Test
    void cohortesIndependiente() throws Exception {
        RiesgosCohortesIndependienteForm form = enEdt(() -> new RiesgosCohortesIndependienteForm(editor, false));
        elegirCausas(form.botonCausasDefuncion, 4, 10);
        elegirGruposIgualesQueRiesgos(form.botonGruposEdad);
        rellenar(form.botonTablaRiesgos, TablaRiesgosIndepForm.class, d -> d.tablaRiesgosIndep, 3, new Object[] {2.0});
        // Clc, Nlc, S*lc, N*lc
        rellenar(form.botonTablaTMCP, TablaCausasMCPCohortesForm.class, d -> d.tablaMCPIndep, 2,
                new Object[] {100.0, 10.0, 300.0, 20.0});
        rellenar(form.botonTablaMO, TablaMortalidadObservadaForm.class, d -> d.tablaMO, 3, new Object[] {100});
        String doc = calcular(form.botonCalcular, "riesgos de estudios de cohortes:");
        // Pulmón: 100·(100 - 20)/100. Resto: SIR = (90/280)·(20/10), FAP = SIR/(1 + SIR)
        double sir = 90.0 / 280 * 2;
        // Cause 5 follows its own formula, giving 80 from these values.
        assertTrue(doc.contains("5 | Tráquea, bronquios y pulmón | 1 | Hombres | 1 | 35 - 64 | " + f(80) + " | "), doc);
        assertTrue(doc.contains("11 | Cardiopatía isquémica | 1 | Hombres | 1 | 35 - 64 | " + f(100 * sir / (1 + sir)) + " | "),
                doc);
    }

    /**
     * Tras una carga automática de la tabla MCP que no valida, se vacía esa tabla y la de riesgos
     * sigue con sus valores.
     */
    @Test
    void cohortesIndependienteMCPNoValidaDejaLosRiesgos() throws Exception {
        RiesgosCohortesIndependienteForm form = enEdt(() -> new RiesgosCohortesIndependienteForm(editor, false));
        elegirCausas(form.botonCausasDefuncion, 10);
        elegirGruposIgualesQueRiesgos(form.botonGruposEdad);
        rellenar(form.botonTablaRiesgos, TablaRiesgosIndepForm.class, d -> d.tablaRiesgosIndep, 3, new Object[] {2.0});
        rellenar(form.botonTablaTMCP, TablaCausasMCPCohortesForm.class, d -> d.tablaMCPIndep, 2,
                new Object[] {100.0, 10.0, 300.0, 20.0});
        // controlador is private, so it is read by reflection to call resetModelMCP directly.
        java.lang.reflect.Field campo = RiesgosCohortesIndependienteForm.class.getDeclaredField("controlador");
        campo.setAccessible(true);
        RiesgosCohortesIndependienteController controlador = (RiesgosCohortesIndependienteController) campo.get(form);
        Object[] valores = enEdt(() -> {
            controlador.resetModelMCP();
            Object[] v = new Object[2];
            // The dialogs opened by rellenar stay among the form's owned windows after Aceptar,
            // which is how their cells are read; a missing dialog leaves null in v and fails the
            // comparison.
            for (Window w : form.getOwnedWindows()) {
                if (w instanceof TablaRiesgosIndepForm) v[0] = ((TablaRiesgosIndepForm) w).tablaRiesgosIndep.getValueAt(0, 3);
                if (w instanceof TablaCausasMCPCohortesForm) v[1] = ((TablaCausasMCPCohortesForm) w).tablaMCPIndep.getValueAt(0, 2);
            }
            return v;
        });
        // The risk 2.0 is kept while the MCP cell is reset to 0.0.
        assertEquals(java.util.Arrays.asList(2.0, 0.0), java.util.Arrays.asList(valores));
    }

    /** Método independiente de la prevalencia con tasas y riesgos del CPS-II. */
    @Test
    void cpsiiIndependiente() throws Exception {
        RiesgosCPSIIIndependienteForm form = enEdt(() -> new RiesgosCPSIIIndependienteForm(editor, false));
        elegirCausas(form.botonCausasDefuncion, 10);
        elegirGruposIgualesQueRiesgos(form.botonGruposEdad);
        rellenar(form.botonDefVerTMCP, TablaCausasMCPCPSIIForm.class, d -> d.tablaMCP, 2, new Object[] {100.0, 10.0});
        rellenar(form.botonDefVerMO, TablaMortalidadObservadaForm.class, d -> d.tablaMO, 3, new Object[] {100});
        String doc = calcular(form.botonCalcular, "riesgos del CPS-II:");
        // Hombres, subgrupo 1: S*lc y N*lc del CPS-II
        double slc = MapasTasas.mortalidadFumadores.get(11), nlc2 = MapasTasas.mortalidadNuncaFumadores.get(11);
        // 90 is Clc 100 minus Nlc 10; slc and nlc2 take the place of the S*lc and N*lc that the
        // cohort version reads from its table.
        double sir = (90 / (slc - nlc2)) * (nlc2 / 10), exceso = sir * (MapasRiesgos.riesgosFumadores.get(1111) - 1);
        assertTrue(doc.contains("11 | Cardiopatía isquémica | 1 | Hombres | 1 | 35 - 64 | " + f(100 * exceso / (1 + exceso))
                + " | "), doc);
    }

    // ---------------------------------------------------------------- utilidades

    private static String f(double x) {
        // Formats expected numbers with the format the results use, so they can be compared as
        // text.
        return Formateador.formatoDecimales02.format(x);
    }

    /**
     * Lets enEdt run lambdas that return a value and may throw checked exceptions.
     */
    interface Tarea<T> {
        T hacer() throws Exception;
    }

    /**
     * Ejecuta la tarea en el hilo de eventos. Si un diálogo modal inesperado (un mensaje) la deja
     * parada, falla con el texto de las ventanas abiertas.
     */
    private static <T> T enEdt(Tarea<T> tarea) throws Exception {
        // invokeLater with a future and a timed get, rather than invokeAndWait, so a task stopped
        // by an unexpected modal message fails after 20 seconds instead of blocking forever. Must
        // be called off the event thread: from it the task would queue behind the caller and the
        // wait would always time out.
        java.util.concurrent.CompletableFuture<T> r = new java.util.concurrent.CompletableFuture<>();
        SwingUtilities.invokeLater(() -> {
            try {
                r.complete(tarea.hacer());
            } catch (Throwable ex) {
                // Throwable is caught so the failure reaches the test thread, not the event
                // thread's handler.
                r.completeExceptionally(ex);
            }
        });
        try {
            return r.get(20, java.util.concurrent.TimeUnit.SECONDS);
        } catch (java.util.concurrent.TimeoutException ex) {
            // Lists each showing dialog with the message of any option pane in it, to show which
            // modal window blocked the task.
            StringBuilder sb = new StringBuilder("Parado en el hilo de eventos:");
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) {
                    sb.append("\n").append(((JDialog) w).getTitle()).append(": ");
                    javax.swing.JOptionPane p = buscar(w, javax.swing.JOptionPane.class, x -> true);
                    if (null != p) sb.append(p.getMessage());
                }
            }
            throw new AssertionError(sb.toString());
        } catch (java.util.concurrent.ExecutionException ex) {
            // Rethrows the task's own exception instead of the wrapper.
            throw (Exception) ex.getCause();
        }
    }

    /** Pulsa un botón que abre un diálogo modal y espera a que el diálogo esté visible. */
    private static <D extends JDialog> D abrir(AbstractButton boton, Class<D> tipo) throws Exception {
        // Clicked later on the event thread because a modal dialog's setVisible does not return
        // until it closes; the loop then polls every 50 ms, 200 times, about 10 seconds.
        SwingUtilities.invokeLater(boton::doClick);
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) return tipo.cast(w);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No se abre " + tipo.getSimpleName());
    }

    /** Pulsa Calcular, espera el mensaje de error, lo cierra y devuelve su texto. */
    private static String mensajeAlCalcular(JButton botonCalcular) throws Exception {
        // Length before the click; a message must leave the document unchanged.
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(botonCalcular::doClick);
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                // Any showing window holding an option pane counts, whichever window it is.
                javax.swing.JOptionPane p = w.isShowing() ? buscar(w, javax.swing.JOptionPane.class, x -> true) : null;
                if (null != p) {
                    enEdt(() -> {
                        w.dispose();
                        return null;
                    });
                    // The document must not have grown: the error stopped the calculation.
                    assertEquals(antes, (int) enEdt(() -> editor.getDocumento().getLength()));
                    return p.getMessage().toString();
                }
            }
        }
        throw new AssertionError("No aparece ningún mensaje");
    }

    /**
     * Depth-first in component order; returns the first match or null, so callers that chain a
     * call on the result throw NullPointerException when nothing matches.
     */
    @SuppressWarnings("unchecked")
    private static <C extends Component> C buscar(Container raiz, Class<C> tipo, Predicate<C> condicion) {
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c) && condicion.test((C) c)) return (C) c;
            if (c instanceof Container) {
                C r = buscar((Container) c, tipo, condicion);
                if (null != r) return r;
            }
        }
        return null;
    }

    private static void pulsar(Container raiz, String texto) {
        // Disabled buttons with the same text are passed over.
        buscar(raiz, AbstractButton.class, b -> texto.equals(b.getText()) && b.isEnabled()).doClick();
    }

    /** Causas por su posición en la lista de todas las causas. */
    private static void elegirCausas(JButton boton, int... posiciones) throws Exception {
        CausasDeDefuncionDefiniblesForm d = abrir(boton, CausasDeDefuncionDefiniblesForm.class);
        enEdt(() -> {
            // The list of all causes is the JList whose model holds 19 entries.
            JList<?> todas = buscar(d, JList.class, l -> l.getModel().getSize() == 19);
            todas.setSelectedIndices(posiciones);
            // The move button is found by its icon's description; Aceptar then confirms the
            // choice.
            buscar(d, JButton.class, b -> b.getIcon() instanceof ImageIcon
                    && ((ImageIcon) b.getIcon()).getDescription().contains("FastForward")).doClick();
            pulsar(d, "Aceptar");
            return null;
        });
    }

    /** Una causa escrita por el usuario, con su código. */
    private static void elegirOtraCausa(JButton boton, int id, String texto) throws Exception {
        CausasDeDefuncionDefiniblesForm d = abrir(boton, CausasDeDefuncionDefiniblesForm.class);
        enEdt(() -> {
            PanelOtrasCausas panel = buscar(d, PanelOtrasCausas.class, p -> true);
            panel.getJSpinnerIdCausa().setValue(id);
            javax.swing.JTextField campo = panel.getJTextFieldOtrasCausas();
            // Como al pulsar sobre el campo: activa el botón de añadir
            for (java.awt.event.FocusListener l : campo.getFocusListeners()) {
                // Each listener gets the event directly and synchronously, without the window
                // needing real keyboard focus.
                l.focusGained(new java.awt.event.FocusEvent(campo, java.awt.event.FocusEvent.FOCUS_GAINED));
            }
            campo.setText(texto);
            buscar(d, JButton.class, b -> b.getIcon() instanceof ImageIcon
                    && ((ImageIcon) b.getIcon()).getDescription().contains("FastForward")).doClick();
            pulsar(d, "Aceptar");
            return null;
        });
    }

    /** Un único grupo de edad (todas las edades) con el subgrupo igual a él. */
    private static void elegirGrupoTodasLasEdades(JButton boton) throws Exception {
        GruposEdadForm d = abrir(boton, GruposEdadForm.class);
        enEdt(() -> {
            pulsar(d, "Añadir");
            pulsar(d, "Iguales que los de los riesgos");
            pulsar(d, "Aceptar");
            return null;
        });
    }

    /** Zona móvil (valores) de una tabla Grid. */
    private static JTable movil(JDialog d) {
        // The table is picked by its model class.
        return buscar(d, JTable.class, t -> t.getModel() instanceof caltaBex.utilidades.tablas.ModeloColumnasMoviles);
    }

    /** Grupos preestablecidos (35-64 y 65 y más) con subgrupos iguales a ellos. */
    private static void elegirGruposIgualesQueRiesgos(JButton boton) throws Exception {
        GruposEdadForm d = abrir(boton, GruposEdadForm.class);
        enEdt(() -> {
            pulsar(d, "Iguales que los de los riesgos");
            pulsar(d, "Aceptar");
            return null;
        });
    }

    /**
     * Picks the table to fill out of the opened dialog, for example d -> d.tablaMO.
     */
    interface Tabla<D> {
        JTable de(D dialogo);
    }

    /** Escribe los valores en todas las filas desde la columna dada y acepta el diálogo. */
    private static <D extends JDialog> void rellenar(JButton boton, Class<D> tipo, Tabla<D> tabla, int desde,
            Object[] valores) throws Exception {
        D d = abrir(boton, tipo);
        enEdt(() -> {
            JTable t = tabla.de(d);
            for (int f = 0; f < t.getRowCount(); f++) {
                for (int c = 0; c < valores.length; c++) {
                    // Values go straight into the model, bypassing cell editors and their checks;
                    // desde 2 with {50.0, 30.0, 20.0}, for example, sets columns 2, 3 and 4 of
                    // every row.
                    t.getModel().setValueAt(valores[c], f, desde + c);
                }
            }
            pulsar(d, "Aceptar");
            return null;
        });
    }

    /**
     * Texto del documento del editor desde la posición dada; de las tablas insertadas como
     * componentes se toma el texto de sus celdas.
     */
    private static String documento(int desde) throws Exception {
        return enEdt(() -> {
            StringBuilder sb = new StringBuilder();
            javax.swing.text.Document doc = editor.getDocumento();
            javax.swing.text.ElementIterator it = new javax.swing.text.ElementIterator(doc);
            for (javax.swing.text.Element e = it.first(); null != e; e = it.next()) {
                // Only leaves ending after desde count; branch elements would repeat their leaves'
                // text.
                if (!e.isLeaf() || e.getEndOffset() <= desde) continue;
                // A table inserted as a component carries it in this attribute; its cells are read
                // instead of the element's placeholder text.
                Object comp = e.getAttributes().getAttribute(javax.swing.text.StyleConstants.ComponentAttribute);
                if (comp instanceof Container) {
                    celdas((Container) comp, sb);
                } else {
                    int ini = Math.max(desde, e.getStartOffset());
                    // The last leaf ends one past getLength because of the document's implied
                    // final newline, so the end is clipped to keep getText in range.
                    sb.append(doc.getText(ini, Math.min(e.getEndOffset(), doc.getLength()) - ini));
                }
            }
            return sb.toString();
        });
    }

    private static void celdas(Container c, StringBuilder sb) {
        if (c instanceof JTable) {
            JTable t = (JTable) c;
            for (int f = 0; f < t.getRowCount(); f++) {
                for (int k = 0; k < t.getColumnCount(); k++) {
                    // Each cell is followed by " | " and each row by a newline, the shape the
                    // expected strings above use.
                    sb.append(t.getValueAt(f, k)).append(" | ");
                }
                sb.append('\n');
            }
        }
        // Recurses into children, so a table nested in a scroll pane or panel is reached too.
        for (Component h : c.getComponents()) {
            if (h instanceof Container) celdas((Container) h, sb);
        }
    }

    /** Pulsa Calcular y espera a que el cálculo termine y su título aparezca en el documento. */
    private static String calcular(JButton botonCalcular, String enTitulo) throws Exception {
        int antes = enEdt(() -> editor.getDocumento().getLength());
        // Clicked later so the test thread stays free to poll while the calculation runs.
        SwingUtilities.invokeLater(botonCalcular::doClick);
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            String doc = documento(antes);
            // Done only when the title is in the new text and Calcular is enabled again; the
            // document is then read once more for the returned text.
            if (doc.contains(enTitulo) && enEdt(botonCalcular::isEnabled)) return documento(antes);
        }
        throw new AssertionError("No se presentan resultados");
    }
}
