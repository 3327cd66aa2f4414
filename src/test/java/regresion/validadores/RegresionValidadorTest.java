package regresion.validadores;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import regresion.interfaz.Regression_Pluggin_PE;

/**
 * Ramas del validador de la regresión logística: estimación, nivel de confianza, validación y
 * predicción. Cada caso cambia un dato del modelo válido (y dicotómica, x numérica, g categórica).
 */
class RegresionValidadorTest {

    private final ResourceBundle bundle = Regression_Pluggin_PE.bundle;

    private static ArrayList<String> l(String... valores) {
        return new ArrayList<>(Arrays.asList(valores));
    }

    private static ArrayList<ArrayList<String>> ll(ArrayList<String> columna) {
        return new ArrayList<>(Arrays.asList(columna));
    }

    /** Datos que se cambian en cada caso; los demás quedan como en un modelo válido. */
    private ArrayList<String> y = l("0", "1", "1"), x = l("1", "2", "3"), g = l("A", "B", "A"), frec = null;
    private ArrayList<String> yv = null, gp = null;
    private double alfa = 95, alfaBootstrap = 95, sen = 0.9, esp = 0.8;
    private boolean enFichero = false;

    /** Valida y devuelve el único mensaje, o null si los datos son válidos. */
    private String validar() {
        Regression_Logistic_Validador v = new Regression_Logistic_Validador(y, "y", true, true, null != frec, ll(x), l("x"),
                ll(g), l("g"), frec, "n", alfa, null != yv, null != gp, yv, ll(x), ll(g), ll(x), null == gp ? null : ll(gp),
                alfaBootstrap, true, sen, esp, enFichero);
        if (v.validar()) {
            return null;
        }
        assertEquals(1, v.getMensajes().length);
        return (String) v.getMensajes()[0];
    }

    private String t(String clave) {
        return bundle.getString(clave);
    }

    @Test
    void estimacion() {
        assertEquals(null, validar());
        y = l("0", "1", "2");
        assertEquals(t("est_Ynot2class.Text") + "y" + t("est_Ynot2class1.Text"), validar());
        y = l("0", "1", "1");
        x = l("4", "4", "4");
        assertEquals(t("XnotConstant.Text") + "x" + t("XnotConstant1.Text"), validar());
        x = l("1", "2", "3");
        g = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            g.add("c" + i);
        }
        y = new ArrayList<>();
        x = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            y.add(String.valueOf(i % 2));
            x.add(String.valueOf(i));
        }
        assertEquals(t("est_XdummyCatnotRange.Text") + "g" + t("est_XdummyCatnotRange1.Text") + "20"
                + t("est_XdummyCatnotRange2.Text"), validar());
        y = l("0", "1", "1");
        x = l("1", "2", "3");
        g = l("A", "B", "A");
        frec = l("2", "1.5", "3");
        assertEquals(t("est_FrecNoInt.Text"), validar());
        frec = l("2", "0", "3");
        assertEquals(t("est_FrecNo0.Text") + "n" + t("est_FrecNo01.Text"), validar());
        frec = null;
        alfa = 150;
        assertEquals(t("alpha_Invalid_Estimation.Text") + " " + t("alpha_Invalid.Text"), validar());
    }

    @Test
    void validacionYPrediccion() {
        // La validación tiene que traer las dos categorías de y, y ninguna otra
        yv = l("1", "2", "1");
        assertEquals(t("validation_YError2.mensaje"), validar());
        yv = l("1", "1", "1");
        assertEquals(t("validation_YError1.mensaje"), validar());
        yv = l("1", "0", "1");
        assertEquals(null, validar());

        // La predicción solo admite categorías de la estimación
        gp = l("A", "C", "A");
        assertEquals(t("prediction_XdError.mensaje"), validar());
        gp = l("A", "B", "A");
        sen = 1.5;
        assertEquals(t("pred_valPred_sen.Text"), validar());
        sen = 0.9;
        alfaBootstrap = -1;
        assertEquals(t("alpha_Invalid_PredictionBootstrap.Text") + " " + t("alpha_Invalid.Text"), validar());
        alfaBootstrap = 95;
        // Más de 20 casos solo se predicen hacia un fichero
        gp = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            gp.add("A");
        }
        assertEquals(t("prediction_SizeData.mensaje"), validar());
        enFichero = true;
        assertEquals(null, validar());
    }
}
