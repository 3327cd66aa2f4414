/*
 * Validates inputs for comparing two diagnostic tests: expected sensitivities and specificities of
 * both tests, the ratio f between diseased and non-diseased sizes, prevalence, alpha and the range
 * to tabulate. validar requires at least one of the four test values. It then checks, in order,
 * sensitivities, specificities, their inequality where a division would hit zero, f, prevalence,
 * alpha and the range, each only while the shared validar flag is still true. Optional values left
 * null skip their checks. Failed rules append localized messages, which getMensajes returns.
 */
package selroNo.contrastesHipotesis.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.validadores.ComunSelroNoValidador;

public class PruebasDxValidador extends ComunSelroNoValidador {

    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
    private Double sSe1;
    private Double sSe2;
    private Double eEe1;
    private Double eEe2;
    private Double f;
    private Double prevalencia;
    /**
     * Read only by validarSensibilidad_Especificidad. With the power option, the equality rule
     * applies only when this is true.
     */
    private boolean correccion;
    /**
     * These two flags decide whether the sensitivities and the specificities take part in the
     * equality rule. Both are set from the constructor.
     */
    private boolean sensibilidades = false;
    private boolean especificidades = false;
    /**
     * Chooses the lower bound of the range for the power option: both bounds must be above 1 when
     * true, and above 0 otherwise.
     */
    private boolean independientes;

    public PruebasDxValidador(String opcion, Double sSe1, Double sSe2, Double eEe1,
            Double eEe2, Double f, Double prevalencia, double alpha,
            Double minimo, Double maximo, Double incremento, 
            boolean correccion, boolean sensibilidades, 
            boolean especificidades, boolean independientes) {
        super(null);
        this.opcion = opcion;
        this.sSe1 = sSe1;
        this.sSe2 = sSe2;
        this.eEe1 = eEe1;
        this.eEe2 = eEe2;
        this.f = f;
        this.prevalencia = prevalencia;
        this.alpha = alpha;
        this.minimo = minimo;
        this.maximo = maximo;
        this.incremento = incremento;
        this.correccion = correccion;
        this.sensibilidades= sensibilidades;
        this.especificidades=especificidades;
        this.independientes = independientes;
        
    }

    @Override
    public boolean validar() {
        // When all four test values are null, no later check runs, because validaSEEE returns
        // false.
        if ((null == sSe1) && (null == eEe1) && (null == sSe2) && (null == eEe2)) {
            validar = validaSEEE();
        }
        if (validar) {
            // Runs when either sensitivity is given and compares both with 0, so one call can add
            // two messages.
            if ((null != sSe1) || (null != sSe2)) {
                validar = validaSE();
            }
        }
        if (validar) {
            if ((null != eEe1) || (null != eEe2)) {
                validar = validaEE();
            }
        }
        if(validar){
            validar = validarSensibilidad_Especificidad();
        }
        if (validar) {
            if (null != f) {
                validar = validaF();
            }
        }
        if (validar) {
            if (null != prevalencia) {
                validar = validaP();
            }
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

    private boolean validaSE() {
        if (sSe1 <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("SENSIBILIDAD ESPERADA "
                    + "PARA LA PRUEBA 1 DEBE SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        if (sSe2 <= 0) {
            validar = false;

            String mens = MessageFormat.format(bundle.getString("SENSIBILIDAD ESPERADA "
                    + "PARA LA PRUEBA 2 DEBE SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }

    private boolean validaEE() {
        if (eEe1 <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("ESPECIFIDAD ESPERADA "
                    + "PARA LA PRUEBA 1 DEBE SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        if (eEe2 <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("ESPECIFIDAD ESPERADA "
                    + "PARA LA PRUEBA 2 DEBE SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }

    private boolean validaF() {
        if (f <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("RAZÓN ENTRE LOS TAMAÑOS DE ENFERMOS Y NO ENFERMOS DEBE SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }

    private boolean validaP() {
        if (prevalencia <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("PREVALENCIA DE ENFERMEDAD DEBE SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }

    /**
     * Always adds its message and returns false. validar calls it only when all four test values
     * are null.
     */
    private boolean validaSEEE() {
        String mens = MessageFormat.format(bundle.getString(
                "DEBERÁ CUBRIR AL MENOS UNA OPCIÓN: SENSIBILIDAD O ESPECIFIDAD."),
                new Object[0]);
        anadirMensajeLista(mens);
        return false;
    }

    @Override
    public boolean validaMinMaxInc() {
        if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString(
                "TAMAÑO TOTAL DE LA MUESTRA"), new Object[0]))
                || opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString(
                        "NÚMERO DE PARES"), new Object[0]))) {
            if (maximo <= 0 || minimo <= 0) {
                validar = false;
                String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."),
                        new Object[0]);
                anadirMensajeLista(mens);
            }
        } else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]))) {
            if (independientes){
                if (maximo <= 1 || minimo <= 1) {
                validar = false;
                String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO "
                        + "DEBERÁN SER MAYORES O IGUALES QUE 2."),
                        new Object[0]);
                anadirMensajeLista(mens);
            }
            } else if (maximo <= 0 || minimo <= 0){
                    validar = false;
                String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO "
                        + "DEBERÁN SER MAYORES O IGUALES QUE 1."),
                        new Object[0]);
                anadirMensajeLista(mens);
            }
        }
        if (validar && maximo < minimo) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        // The increment must be positive only when maximo exceeds minimo; a single-point range
        // accepts any increment.
        if (validar && maximo > minimo && incremento <= 0) {
            validar = false;
            String mens = MessageFormat.format(bundle.getString("INCREMENTO DEBERÁ SER MAYOR QUE 0."),
                    new Object[0]);
            anadirMensajeLista(mens);
        }
        return validar;
    }
 
    private boolean validarSensibilidad_Especificidad() {
        // The condition reduces to this: the option is not power, or it is power with correccion
        // set. Example: the power option with correccion false skips both equality rules.
        if (!opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString(
                "POTENCIA"), new Object[0])) 
                || (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), 
                new Object[0])) && correccion) ) {
            if (sensibilidades) {
                // Double.compare tests exact equality, so 0.8 and 0.8 are rejected while 0.8 and
                // 0.8000001 pass. It also treats two NaN values as equal.
                if (Double.compare(sSe1, sSe2) == 0) {
                    validar = false;
                    String mens = MessageFormat.format(bundle.getString("LAS SENSIBILIDADES "
                            + "ESPERADAS SON IGUALES PRODUCIÉNDOSE UNA DIVISIÓN POR "
                            + "CERO. NO SE REALIZARÁ EL CÁLCULO."), new Object[0]);
                    anadirMensajeLista(mens);
                }
            }
            if (especificidades) {
                // Checked independently of the sensitivities, so both messages can be added in one
                // call.
                if (Double.compare(eEe1, eEe2) == 0) {
                    validar = false;
                    String mens = MessageFormat.format(bundle.getString("LAS ESPECIFIDADES "
                            + "ESPERADAS SON IGUALES PRODUCIÉNDOSE UNA DIVISIÓN POR CERO. "
                            + "NO SE REALIZARÁ EL CÁLCULO."), new Object[0]);
                    anadirMensajeLista(mens);
                }
            }
        }
        return validar;
    }

}
