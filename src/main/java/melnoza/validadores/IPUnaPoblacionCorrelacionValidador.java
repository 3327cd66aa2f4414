package melnoza.validadores;

import caltaBex.validadores.PluginValidador;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * <p> Clase responsable de proveer la funcionalidad que asegura el cumplimiento
 * de ciertas condiciones en la aplicación.
 *  
 */
public class IPUnaPoblacionCorrelacionValidador extends PluginValidador {

    /**
     * Expected order is 0 correlation coefficient, 1 sample size, 2 confidence level, 3
     * hypothesised coefficient for the tests. Index 3 is read only when a test is requested.
     */
    private final ArrayList<Double> datos;
    private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    boolean intervaloConfianza, contrasteHipBilateral, contrasteHipUnilatIzq, contrasteHipUnilatDer;

    public IPUnaPoblacionCorrelacionValidador(ArrayList<Double> datos, boolean intervaloConfianza, boolean contrasteHipBilateral, boolean contrasteHipUnilatIzq, boolean contrasteHipUnilatDer) {
        super(null);
        this.datos = datos;
        this.intervaloConfianza = intervaloConfianza;
        this.contrasteHipBilateral = contrasteHipBilateral;
        this.contrasteHipUnilatIzq = contrasteHipUnilatIzq;
        this.contrasteHipUnilatDer = contrasteHipUnilatDer;
    }

    @Override
    public boolean validar() {

        // The rules run in this order and stop at the first failure. mensajes then holds only the
        // messages gathered so far, so reordering changes which message the user sees.
        validar = validaCoeficienteCorrelacion();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        validar = validaTamannoMuestra();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        validar = validaNivelConfianza();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        validar = validaIntConfTamMuestra();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        validar = validaContraste();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        validar = validaCalculosARealizar();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        return validarNoNulo();
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * el tamaño de la muestra es mayor que 2, se debe cumplir cuando se desee
     * calcular cualquier parámetro.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaTamannoMuestra() {

        String mens;
        // The size is truncated before comparison, so 2.9 counts as 2 and is rejected. At least 3
        // is needed, and 0 or less, 1 and 2 each get their own message.
        if (datos.get(1).intValue() <= 0) {
            mens = bundle.getString("Tama\u00f1oDeMuestraCero.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else if (datos.get(1).intValue() == 1) {
            mens = bundle.getString("TamannoDeMuestraIgualUno.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else if (datos.get(1).intValue() == 2) {
            mens = bundle.getString("TamannoDeMuestraIgualDos.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else {
            validar = true;
        }
        return validar;
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * si el tamaño de la muestra es igual a 3 y solo se desea calcular el
     * intervalo de confianza, no es posible calcularlo.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaIntConfTamMuestra() {
        // A size of exactly 3 is refused only when the interval is the sole request. Adding any
        // test lets it through, and sizes above 3 are not affected.
        if ((datos.get(1).intValue() == 3) && (intervaloConfianza) && (!contrasteHipBilateral) && (!contrasteHipUnilatIzq) && (!contrasteHipUnilatDer)) {
            String mens = bundle.getString("TamannoDeMuestraIgualTres.mensaje1");
            anadirMensajeLista(mens);
            validar = true;
            return false;
        }
        return true;
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * el nivel de confianza es positivo, se debe cumplir cuando se desee
     * calcular cualquier parámetro.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaNivelConfianza() {

        String mens;
        // Zero and negative levels fail, and no upper bound is checked here.
        if ((datos.get(2) <= 0)) {
            mens = bundle.getString("NivelDeConfianzaCero.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else {
            validar = true;
        }
        return validar;
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * el coeficiente de correlación debe ser mayor a -1 y menor a 1.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaCoeficienteCorrelacion() {
        String mens;
        // This is an open interval: exactly -1 or 1 is rejected, so 0.999 passes and 1.0 does not.
        if ((datos.get(0) <= -1.0) || (datos.get(0) >= 1.0)) {
            mens = bundle.getString("CoeficienteCorrelacion.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else {
            validar = true;
        }
        return validar;
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * el valor del contraste de hipótesis debe ser mayor a -1 y menor a 1 cuando
     * se desee calcular el contraste de hipótesis bilateral o unilateral
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaContraste() {
        String mens;
        // With no test selected, index 3 is not read, so its value need not be valid.
        if ((contrasteHipBilateral) || (contrasteHipUnilatDer) || (contrasteHipUnilatIzq)) {
            // The same open interval applies as for the coefficient, so -1.0 and 1.0 fail.
            if ((datos.get(3) <= -1.0) || (datos.get(3) >= 1.0)) {
                mens = bundle.getString("ContrasteCeroUno.mensaje1");
                anadirMensajeLista(mens);
                validar = false;
                return validar;
            } else {
                validar = true;
            }
        }
        return true;
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * debe seleccionar al menos una opción este debe marcar el intervalo de
     * confianza o bien el contraste de hipótesis bilateral, unilateral
     * izquierdo, unilateral derecho.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaCalculosARealizar() {
        String mens;
        // This runs after the numeric rules, so invalid values are reported before a missing
        // option.
        if (!intervaloConfianza && !contrasteHipBilateral && !contrasteHipUnilatDer && !contrasteHipUnilatIzq) {
            mens = bundle.getString("OpcionesDeCalculos.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else {
            validar = true;
        }
        return validar;
    }

    /**
     * <p> Método que verifica si los datos no son nulos.
     *
     */
    private boolean validarNoNulo() {
        return datos != null;
    }
}
