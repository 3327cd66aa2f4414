package selroNo.contrastesHipotesis.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.validadores.ComunSelroNoValidador;

/**
 * Clase SupervivenciaValidador que hereda los atributos y métodos de la clase
 * ComunSelroNoValidador se encarga de validar los campos que caracterizan a la
 * determinación de tamaños muestrales para una hipótesis basada en supervivencia.
 */
public class SupervivenciaValidador extends ComunSelroNoValidador {

  /** Constante con el contenido del fichero de recursos. */
  private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

  /** Número de grupos */
  private double k;

  /** Array de las sobrevivencias de cada grupo */
  private double[] supervivencias;

  /** Razón entre los tamaños muestrales de los grupos. */
  private Double razon;

  /** Proporción esperada de pérdidas. */
  private double pc;

  /**
   * Constructor que inicializa todos los datos necesarios para realizar el
   * cálculo.
   * 
   * @param k
   *          Número de grupos.
   * @param supervivencias
   *          Array de las probabilidades de sobrevivencia de cada grupo.
   * @param razon
   *          Razón entre el tamaño muestral de cada grupo.
   * @param pc
   *          Proporción esperada de pérdidas en el estudio.
   * @param alpha
   *          Riesgo deseado.
   * @param minimo
   *          Potencia mínima a partir de la cual se estima el tamaño muestral.
   * @param maximo
   *          Potencia máxima a partir de la cual se deja de estimar el tamaño
   *          muestral.
   * @param incremento
   *          Incremento de la potencia.
   */
  public SupervivenciaValidador(int k, double[] supervivencias, Double razon, double pc, double alpha, double minimo,
      double maximo, double incremento) {
    // The parent receives null, and the inherited alpha, minimo, maximo and incremento are
    // assigned directly below instead of through it.
    super(null);

    this.k = k;
    this.supervivencias = supervivencias;
    this.razon = razon;
    this.pc = pc;
    this.alpha = alpha;
    this.minimo = minimo;
    this.maximo = maximo;
    this.incremento = incremento;

    opcion = MessageFormat.format(bundle.getString("POTENCIA"), new Object[0]);
  }

  /**
   * Método que se encarga de validar los valores introducidos por el usuario
   * para la obtención del tamaño muestral en sobrevivencia.
   * 
   * @return Boolean con el resultado de la validación.
   */
  @Override
  public boolean validar() {
    // Each check runs only while validar is still true, so after the first failing group of checks
    // no later checks run and no later messages are added. validaSupervivencias must run before
    // validaProbabilidadesSupervivencia, which reads supervivencias[0] and so needs at least one
    // element.
    if (validar) {
      validar = validaSupervivencias();
    }
    if (validar) {
      validar = validaProbabilidadesSupervivencia();
    }
    // A null razon skips the ratio check entirely, so a missing ratio is accepted.
    if (validar && null != razon) {
      validar = validaRazon();
    }
    if (validar) {
      validar = validaPc();
    }
    if (validar) {
      validar = validaAlpha();
    }
    if (validar) {
      validar = validaMinMaxInc();
    }

    return validar;
  }

  /*
   * GETTERS & SETTERS
   */

  /**
   * Obtiene los mensajes a mostrar al usuario durante el cálculo.
   * 
   * @return Array de mensajes generador por el cálculo.
   */
  public Object[] getMensajes() {
    return mensajes;
  }

  /*
   * MÉTODOS PRIVADOS
   */

  /**
   * Método que se encarga de validar la proporción esperada de pérdidas.
   * 
   * @return Boolean con el resultado de la validación.
   */
  protected boolean validaPc() {

    // Zero is rejected as well as negatives; no upper bound is checked here.
    if (pc <= 0) {
      validar = false;
      String mens = MessageFormat.format(bundle.getString("PROPORCIÓN DE PÉRDIDAS DEBE SER MAYOR QUE 0."), new Object[0]);
      anadirMensajeLista(mens);
    }

    return validar;
  }

  /**
   * Método que se encarga de validar la razón entre el tamaño muestral de los
   * grupos.
   * 
   * @return Boolean con el resultado de la validación.
   */
  protected boolean validaRazon() {
    if (razon <= 0) {
      validar = false;
      String mens = MessageFormat.format(bundle.getString("RAZÓN ENTRE LOS TAMAÑOS MUESTRALES DEBE SER MAYOR QUE 0."), new Object[0]);
      anadirMensajeLista(mens);
    }
    return validar;
  }

  /**
   * Valida las supervivencias de los diferentes grupos.
   * 
   * @return Boolean con el resultado de la validación.
   */
  private boolean validaSupervivencias() {
    double supervivencia;
    int i = 0;

    // Probabilities are scaled to percent, so the accepted range is 0.00001 to 0.99999 (for
    // example 0.5 becomes 50.0 and passes, 1.0 becomes 100.0 and fails). The loop does not stop at
    // the first bad group, so every out-of-range group adds its own message, numbered from 1.
    for (int s = 0; s < supervivencias.length; s++) {
      supervivencia = supervivencias[s] * 100.0;
      if (supervivencia < 0.001) {
        validar = false;
        String mens = MessageFormat.format(bundle.getString("PROBABILIDAD DE SUPERVIVENCIA DEL GRUPO {0} DEBE SER MAYOR O IGUAL QUE 0,001."),
            s + 1);
        anadirMensajeLista(mens);

      } else if (supervivencia > 99.999) {
        validar = false;
        String mens = MessageFormat.format(bundle.getString("PROBABILIDAD DE SUPERVIVENCIA DEL GRUPO {0} DEBE SER MENOR O IGUAL QUE 99,999."),
            s + 1);
        anadirMensajeLista(mens);
      }

    }

    return validar;

  }

  /**
   * Valida las probabilidades de supervivencia de los distintos grupos y
   * determina si se podra obtener el tamaño muestral o no.
   * 
   * @return Boolean con el resultado de la validación.
   */
  private boolean validaProbabilidadesSupervivencia() {
    // Fails only when every group equals the first one, using exact double equality. For example
    // {0.8, 0.8, 0.7} gives contador 2 of 3 and passes.
    double valorProbabilidad1 = supervivencias[0];
    int contador = 1;

    for (int i = 1; i < supervivencias.length; i++) {
      if (supervivencias[i] == valorProbabilidad1) {
        contador++;
      }
    }

    if (contador == supervivencias.length) {
      validar = false;
      String mens = MessageFormat.format(bundle.getString("LAS PROBABILIDADES DE SUPERVIVENCIA SON IGUALES PRODUCIÉNDOSE UNA DIVISIÓN POR CERO. NO SE REALIZARÁ EL CALCULO."), new Object[0]);
      anadirMensajeLista(mens);
    }

    return validar;
  }

}
