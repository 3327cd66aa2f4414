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
public class IPUnaPoblacionMediaValidador extends PluginValidador {

    /**
     * Expected order is 1 standard deviation, 2 sample size, 3 confidence level; index 0 is not
     * read here.
     */
    private final ArrayList<Double> datos;
    private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
    boolean intervaloConfianza, contrasteHipBilateral, contrasteHipUnilatIzq, contrasteHipUnilatDer;

    public IPUnaPoblacionMediaValidador(ArrayList<Double> datos, boolean intervaloConfianza, boolean contrasteHipBilateral, boolean contrasteHipUnilatIzq, boolean contrasteHipUnilatDer) {
        super(null);
        this.datos = datos;
        this.intervaloConfianza = intervaloConfianza;
        this.contrasteHipBilateral = contrasteHipBilateral;
        this.contrasteHipUnilatIzq = contrasteHipUnilatIzq;
        this.contrasteHipUnilatDer = contrasteHipUnilatDer;
    }

    @Override
    public boolean validar() {
        // The upper size limit is checked before the deviation and the lower size limit. The run
        // stops at the first failure, so only that rule's message is shown.
        validar = valoresMaximo();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        validar = validaDesviacionEstandar();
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
        validar = validaCalculosARealizar();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }
        return validarNoNulo();
    }

    /**
     * <p> Método que verifica si los datos no son nulos.
     *
     */
    private boolean validarNoNulo() {
        return datos != null;
    }

    /**
     * <p> Verifica que el tamaño de la muestra no supere 1000000.
     */
    private boolean valoresMaximo() {
        String mens;
        // The size is truncated to int before comparing, so 1000000.9 passes and 1000001 fails.
        // Values beyond int range saturate to Integer.MAX_VALUE and still fail.
        if (datos.get(2).intValue() > 1000000) {
            mens = bundle.getString("TamannoMuestraExcedido.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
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
        if ((datos.get(3) <= 0)) {
            mens = bundle.getString("NivelDeConfianzaCero.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        }
        return true;
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * debe marcar al menos uno de los cuadros de intervalo de confianza,
     * contraste de hipótesis bilateral, unilateral izquierda, unilateral derecha.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaCalculosARealizar() {
        String mens;
        // This runs last, so invalid numbers are reported before a missing option.
        if (!intervaloConfianza && !contrasteHipBilateral && !contrasteHipUnilatDer && !contrasteHipUnilatIzq) {
            mens = bundle.getString("OpcionesDeCalculos.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        }
        return true;
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * debe ingresar un valor mayor a cero para la desviación típica.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaDesviacionEstandar() {
        String mens;
        // Strictly positive, so zero is rejected.
        if ((datos.get(1) <= 0)) {
            mens = bundle.getString("DesviacionTipicaCero.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        }
        return true;
    }

    /**
     * <p> Método que verifica si se cumple la siguiente restrición :
     *
     * el tamaño de la muestra es mayor que 1, se debe cumplir cuando se desee
     * calcular cualquier parámetro.
     *
     * @return verdadero si cumple con la condición sino falso.
     */
    private boolean validaTamannoMuestra() {

        String mens;
        // Together with the maximum, the accepted truncated size is 2 to 1000000; 1.9 becomes 1
        // and fails.
        if (datos.get(2).intValue() <= 0) {
            mens = bundle.getString("Tama\u00f1oDeMuestraCero.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        } else if (datos.get(2).intValue() == 1) {
            mens = bundle.getString("TamannoDeMuestraIgualUno.mensaje1");
            anadirMensajeLista(mens);
            validar = false;
            return validar;
        }
        return true;
    }
}
