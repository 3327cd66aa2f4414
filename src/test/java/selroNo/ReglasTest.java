/*
 * Checks the input rules of several validators and the shared quantile and power calculations that
 * the sample-size modules build on. Each validator case pairs a display name and a supplier of a
 * validator with the exact messages expected, which are built from the same resource bundle the
 * validators read. An empty message list means the input must pass.
 */
package selroNo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import selroNo.contrastesHipotesis.calculos.ComunContrastesCalculos;
import selroNo.contrastesHipotesis.validadores.ComparacionProporcionesValidador;
import selroNo.contrastesHipotesis.validadores.SupervivenciaValidador;
import selroNo.intervalosConfianza.calculos.ComunSelroNoCalculos;
import selroNo.intervalosConfianza.validadores.MediaProporcionValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Reglas en las que se apoyan los módulos: los rangos que rechazan los
 * validadores (con su mensaje) y los cuantiles y la potencia comunes.
 */
class ReglasTest {

    /**
     * The expected texts come from this bundle, so the tests keep matching whatever wording it
     * holds.
     */
    private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

    /**
     * Fills placeholders such as {0} in the bundle text, as the "supervivencia nula" case does
     * with group 2.
     */
    private static String texto(String clave, Object... argumentos) {
        return MessageFormat.format(bundle.getString(clave), argumentos);
    }

    /**
     * The supplier defers building each validator until its test runs; the messages are varargs,
     * so leaving them out marks a valid case.
     */
    private static Arguments caso(String nombre, Supplier<PluginValidador> validador, String... mensajes) {
        return Arguments.of(nombre, validador, mensajes);
    }

    /**
     * Fills in the title key and passes true as the last flag. The "proporción nula" case calls
     * the constructor directly with false and a zero second value and expects the
     * expected-proportion message.
     */
    private static MediaProporcionValidador media(long tamPob, double desviacion, double alpha, double min, double max, double inc, double deff) {
        return new MediaProporcionValidador(texto("TAMAÑOS DE MUESTRA"), tamPob, desviacion, alpha, min, max, inc, deff, true);
    }

    private static ComparacionProporcionesValidador proporciones(String opcion, double p1, double p2, double min, double max) {
        // The first argument is the bundle text of the option key, which decides the rule: equal
        // proportions fail under "TAMAÑO TOTAL DE LA MUESTRA" but pass under "POTENCIA".
        return new ComparacionProporcionesValidador(texto(opcion), p1, p2, null, null, 95, min, max, 0.0, false);
    }

    private static SupervivenciaValidador supervivencia(double s2, double min, double max, double inc) {
        // Two groups with group 1's survival fixed at 0.7, so only group 2's probability, the
        // range and the increment vary.
        return new SupervivenciaValidador(2, new double[]{0.7, s2}, 1.0, 0.1, 95, min, max, inc);
    }

    static Stream<Arguments> validadores() {
        return Stream.of(
                caso("datos válidos", () -> media(Long.MAX_VALUE, 10, 95, 1, 3, 1, 1)),
                caso("tabla de más de 100 filas", () -> media(Long.MAX_VALUE, 10, 95, 1, 300, 1, 1),
                        texto("TAMAÑO DE LA TABLA DEMASIADO GRANDE (>100), NO SE REALIZARÁ EL CÁLCULO.")),
                caso("población menor que 2", () -> media(1, 10, 95, 1, 3, 1, 1),
                        texto("TAMAÑO DE LA POBLACIÓN DEBE SER MAYOR O IGUAL QUE 2.")),
                caso("proporción nula", () -> new MediaProporcionValidador(texto("TAMAÑOS DE MUESTRA"), Long.MAX_VALUE, 0, 95, 1.0, 3.0, 1.0, 1.0, false),
                        texto("LA PROPORCIÓN ESPERADA") + texto(" DEBE SER MAYOR QUE 0.")),
                caso("nivel de confianza nulo", () -> media(Long.MAX_VALUE, 10, 0, 1, 3, 1, 1),
                        texto("NIVEL DE CONFIANZA DEBE SER MAYOR QUE 0.")),
                caso("mínimo nulo", () -> media(Long.MAX_VALUE, 10, 95, 0, 3, 1, 1),
                        texto("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0.")),
                caso("precisión de 10 desviaciones", () -> media(Long.MAX_VALUE, 10, 95, 100, 100, 0, 1),
                        texto("MÁXIMO Y MÍNIMO DEBEN SER MENORES QUE 10 VECES LA DESVIACIÓN ESTÁNDAR ESPERADA.")),
                caso("efecto de diseño mayor que 100", () -> media(Long.MAX_VALUE, 10, 95, 1, 3, 1, 101),
                        texto("EFECTO DE DISEÑO DEBE SER MENOR O IGUAL QUE 100.")),
                caso("máximo menor que mínimo", () -> supervivencia(0.5, 90, 80, 5),
                        texto("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO.")),
                caso("rango sin incremento", () -> supervivencia(0.5, 80, 90, 0),
                        texto("INCREMENTO DEBERÁ SER MAYOR QUE 0.")),
                caso("supervivencia nula", () -> supervivencia(0, 80, 80, 0),
                        texto("PROBABILIDAD DE SUPERVIVENCIA DEL GRUPO {0} DEBE SER MAYOR O IGUAL QUE 0,001.", 2)),
                caso("supervivencias iguales", () -> supervivencia(0.7, 80, 80, 0),
                        texto("LAS PROBABILIDADES DE SUPERVIVENCIA SON IGUALES PRODUCIÉNDOSE UNA DIVISIÓN POR CERO. NO SE REALIZARÁ EL CALCULO.")),
                caso("proporciones iguales al calcular el tamaño", () -> proporciones("TAMAÑO TOTAL DE LA MUESTRA", 30, 30, 80, 80),
                        texto("LAS DOS PROPORCIONES NO PUEDEN SER IGUALES.")),
                caso("proporciones iguales al calcular la potencia", () -> proporciones("POTENCIA", 30, 30, 100, 100)),
                caso("potencia con un solo individuo por grupo", () -> proporciones("POTENCIA", 30, 50, 1, 1),
                        texto("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 2.")),
                caso("potencia con un solo par", () -> proporciones("POTENCIAEMPAREJADAS", 30, 50, 1, 1)));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("validadores")
    void validadorRechazaConSuMensaje(String nombre, Supplier<PluginValidador> validador, String[] mensajes) {
        PluginValidador v = validador.get();
        // validar must return true exactly when no message is expected.
        assertEquals(mensajes.length == 0, v.validar(), nombre);
        // A valid input leaves the message array null; otherwise the messages must match in count,
        // order and wording.
        assertArrayEquals(mensajes.length == 0 ? null : mensajes, v.getMensajes(), nombre);
    }

    @Test
    void cuantilesConElNivelEnPorcentaje() {
        // Levels are given as percentages, not fractions.
        ComunSelroNoCalculos calculos = new ComunSelroNoCalculos();
        // Bilateral: 95 % deja 2,5 % en cada cola
        assertEquals(1.959964, calculos.getZ2(95), 1e-6);
        // Unilateral: cuantil del 80 %
        assertEquals(0.841621, calculos.getZ(80), 1e-6);
    }

    @Test
    void potenciaEsLaNormalEnZ1B() {
        // Fixing getZ1_B at the 80 % quantile isolates getPotencia from the rest of the power
        // calculation.
        ComunContrastesCalculos calculos = new ComunContrastesCalculos() {

            @Override
            public double getZ1_B() {
                return 0.841621;
            }
        };
        // The standard normal CDF at 0.841621 is 0.80, so the power must equal it.
        assertEquals(0.80, calculos.getPotencia(), 1e-6);
    }
}
