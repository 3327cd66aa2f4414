/*
 * Checks the inputs of a correlation hypothesis test before any calculation: the correlation to
 * detect, alpha, and the minimum, maximum and increment of the range to tabulate. validar chains
 * validaRo, the inherited validaAlpha and validaMinMaxInc, and it stops at the first step that
 * clears the shared validar flag. Each failed rule adds a localized message, which getMensajes
 * returns. The option string is matched against bundle labels, so the range rules depend on
 * whether sample sizes or power are being computed.
 */
package selroNo.contrastesHipotesis.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.validadores.ComunSelroNoValidador;

public class CorrelacionValidador extends ComunSelroNoValidador {

    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    /**
     * Correlation to detect. It is accepted only when strictly between -1 and 1, and it may not be
     * 0 when sample sizes are requested.
     */
    protected double ro;

    public CorrelacionValidador(String opcion, double ro, double alpha,
            double minimo, double maximo, double incremento) {
        super(null);
        this.ro = ro;
        this.alpha = alpha;
        this.minimo = minimo;
        this.maximo = maximo;
        this.incremento = incremento;
        this.opcion = opcion;
    }

    @Override
    public boolean validar() {
        if (validar) {
            validar = validaRo();
        }
        if (validar) {
            validar = validaAlpha();
        }
        if (validar) {
            validar = validaMinMaxInc();
        }
        return validar;
    }

    public Object[] getMensajes() {
        return mensajes;
    }

    /**
     * At most one of the three rules can fire for a given ro, because their conditions do not
     * overlap. The zero rule applies only to the sample-size option.
     */
    protected boolean validaRo() {
        if (ro <= -1) {
            validar = false;
            String mens = MessageFormat.format(
                    bundle.getString("COEFICIENTE DE CORRELACIÓN A DETECTAR DEBE SER MAYOR QUE -1."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        // The option is compared with the bundle's text for the label, ignoring case, so the match
        // follows whatever text the bundle supplies.
        if (ro == 0 && (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), new Object[0])))) {
            validar = false;
            String mens = MessageFormat.format(
                    bundle.getString("EL COEFICIENTE DE CORRELACIÓN ES 0. NO SE REALIZARÁN LOS CÁLCULOS."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        if (ro >= 1) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("COEFICIENTE DE CORRELACIÓN A DETECTAR DEBE SER MENOR QUE 1."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }

    @Override
    public boolean validaMinMaxInc() {
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), new Object[0]))) {
            if (maximo <= 0 || minimo <= 0) {
                validar = false;
                String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."),
                        new Object[0]);
                anadirMensajeLista(mens);
            } else if ((null != tamPob) && (maximo >= tamPob || minimo >= tamPob || incremento >= tamPob)) {
                validar = false;
                String mens = MessageFormat.format(
                        bundle.getString("MÁXIMO, MÍNIMO E INCREMENTO DEBERÁN SER MENORES QUE EL"
                                + " TAMAÑO DE LA POBLACIÓN ({0})."),
                        tamPob);
                anadirMensajeLista(mens);
            }
        } else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))
                && (maximo <= 3 || minimo <= 3)) {
            // Reached for the power option when either bound is 3 or less.
            validar = false;
            String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 3."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        // The order and increment rules run only if the option rule passed, so one call adds at
        // most one range message.
        if (validar && maximo < minimo) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        if (validar && maximo > minimo && incremento <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("INCREMENTO DEBERÁ SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }
}
