/*
 * Checks the parameters of continuous distributions, a list of x points and tail probabilities
 * before a calculation runs. The constructor stores every argument, and a null means the
 * distribution or option is not in use. validar() then calls the check for each non-null field.
 * Each check appends a message through the inherited anadirMensajeLista and sets the shared
 * validar flag to false when its value is out of range. The checks only ever set that flag to
 * false, so one failure stays until the end. The points and tail checks run only while the flag is
 * still true, so they never judge values against parameters that already failed.
 */
package probabilidades.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;

public class ProbabilidadCalcContinuasValidador extends PluginValidador {

  protected Double nivel;
  protected Object[][] datos;
  /**
   * Starts true and is read and written by every check; no path sets it back to true, so it
   * records whether any check has failed.
   */
  protected boolean validar = true;

  //Datos entrada distribuciones
  protected Double uniformeA;
  protected Double uniformeB;
  protected Double normalM;
  protected Double normalD;
  private Double logA;
  protected Double logB;
  private Double betaP;
  protected Double betaQ;
  protected Double gammaA;
  protected Double gammaP;
  protected Double expT;
  protected Double jiN;
  protected Double studentN;
  private Double longNE;
  protected Double longNF;
  protected Double snedecorN;
  protected Double snedecorM;
  protected Double cauchyE;
  protected Double cauchyS;
  protected Double weibullA;
  protected Double weibullB;
  protected Double laplaceA;
  protected Double laplaceB;
  protected Double paretoF;
  protected Double paretoE;
  protected Double triA;
  protected Double triB;
  protected Double triC;
  /**
   * Each point is checked against the support of the first distribution that validarPuntosX finds
   * configured.
   */
  protected Double[] puntosX;
  protected Double colaD;
  protected Double colaI;
  protected Double colaC;
  protected Double colaD2;
  protected Double colaI2;


  /**
   * Degrees of freedom arrive as Long and are stored as Double so that every range check compares
   * doubles.
   */
  public ProbabilidadCalcContinuasValidador(
          Double uniformeA,
          Double uniformeB,

          Double normalM,
          Double normalD,

          Double longNE,
          Double longNF,

          Double logA,
          Double logB,

          Double betaP,
          Double betaQ,

          Double gammaA,
          Double gammaP,

          Double expT,
          Long jiN,
          Long studentN,

          Long snedecorN,
          Long snedecorM,

          Double cauchyE,
          Double cauchyS,

          Double weibullA,
          Double weibullB,

          Double laplaceA,
          Double laplaceB,

          Double paretoF,
          Double paretoE,

          Double triA,
          Double triB,
          Double triC,

          Double[] puntosX,

          Double colaD,
          Double colaI,
          Double colaC,
          Double colaD2,
          Double colaI2) {
    super(null);

    this.uniformeA = uniformeA;
    this.uniformeB = uniformeB;

    this.normalD = normalD;
    this.normalM = normalM;

    this.longNE = longNE;
    this.longNF = longNF;

    this.logA = logA;
    this.logB = logB;

    this.betaP = betaP;
    this.betaQ = betaQ;

    this.gammaA = gammaA;
    this.gammaP = gammaP;

    this.expT = expT;

    // A null Long stays null, so validar() skips its check; for example 10L is stored as 10.0.
    if (null != jiN)
      this.jiN = (double) jiN;
    if (null != studentN)
      this.studentN = (double) studentN;

    if (null != snedecorN)
      this.snedecorN = (double) snedecorN;
    if (null != snedecorM)
      this.snedecorM = (double) snedecorM;

    this.cauchyE = cauchyE;
    this.cauchyS = cauchyS;

    this.weibullA = weibullA;
    this.weibullB = weibullB;

    this.laplaceA = laplaceA;
    this.laplaceB = laplaceB;

    this.paretoF = paretoF;
    this.paretoE = paretoE;

    this.triA = triA;
    this.triB = triB;
    this.triC = triC;

    this.puntosX = puntosX;

    this.colaC = colaC;
    this.colaI = colaI;
    this.colaI2 = colaI2;
    this.colaD = colaD;
    this.colaD2 = colaD2;
  }

  /**
   * Parameter checks run whether or not an earlier one failed, so every bad parameter gets its own
   * message. Points and tails are guarded by the flag. For example, with a uniform a=3, b=1 only
   * "b > a" is reported, and points are not tested against an empty interval.
   */
  public boolean validar() {
    if (null != uniformeA)
      validar = validarUniformeA();
    // The b check reads uniformeA as well, because it tests the pair rather than b alone.
    if (null != uniformeB)
      validar = validarUniformeB();

    if (null != normalM)
      validar = validarNormalM();
    if (null != normalD)
      validar = validarNormalD();

    if (null != longNE)
      validar = validarLongNE();
    if (null != longNF)
      validar = validarLongNF();

    if (null != logA)
      validar = validarLogA();
    if (null != logB)
      validar = validarLogB();

    if (null != betaP)
      validar = validarBetaP();
    if (null != betaQ)
      validar = validarBetaQ();

    if (null != gammaA)
      validar = validarGammaA();
    if (null != gammaP)
      validar = validarGammaP();

    if (null != expT)
      validar = validarExpT();
    if (null != jiN)
      validar = validarJiN();

    if (null != snedecorN)
      validar = validarSnedecorN();
    if (null != snedecorM)
      validar = validarSnedecorM();

    if (null != studentN)
      validar = validarStudentN();

    if (null != cauchyE)
      validar = validarCauchyE();
    if (null != cauchyS)
      validar = validarCauchyS();

    if (null != weibullA)
      validar = validarWeibullA();
    if (null != weibullB)
      validar = validarWeibullB();

    if (null != laplaceA)
      validar = validarLaplaceA();
    if (null != laplaceB)
      validar = validarLaplaceB();

    if (null != paretoF)
      validar = validarParetoF();
    if (null != paretoE)
      validar = validarParetoE();

    if (null != triA)
      validar = validarTriA();
    // triB is compared with triA, and triC with both, so the order a, b, c matches the order of
    // the constraints.
    if (null != triB)
      validar = validarTriB();

    if (null != triC)
      validar = validarTriC();

    // From here on, each check runs only if everything before it passed, so at most the first
    // failing one among these adds a message.
    if ((null != puntosX) && validar)
      validar = validarPuntosX();

    if ((null != colaD) && validar)
      validar = validarColaD();
    if ((null != colaI) && validar)
      validar = validarColaI();
    if ((null != colaD2) && validar)
      validar = validarColaD2();
    if ((null != colaI2) && validar)
      validar = validarColaI2();
    if ((null != colaC) && validar)
      validar = validarColaC();

    return validar;
  }

  /**
   * Messages use HTML entities such as &lt; and &le;, which suits a display that renders HTML.
   */
  protected boolean validarBetaP() {
    if ((betaP <= 0) || (betaP > 100)) {
      String mens = "El parámetro p debe verificar: 0 &lt; p &le; 100.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarBetaQ() {
    if ((betaQ <= 0) || (betaQ > 100)) {
      String mens = "El parámetro q debe verificar: 0 &lt; q &le; 100.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarCauchyE() {
    if (cauchyE <= 0 || cauchyE > 30) {
      String mens = "El parámetro escala debe verificar: 0 &lt; escala &le; 30.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  /**
   * The location parameter has no range, so this only passes on the current flag; the other checks
   * that just return validar work the same way.
   */
  protected boolean validarCauchyS() {
    return validar;
  }

  /**
   * The centre tail allows 1 inclusive, while the side tails below use the open interval (0, 1).
   * For example, 1.0 passes here but fails validarColaD.
   */
  protected boolean validarColaC() {
    if ((colaC <= 0) || (colaC > 1)) {
      String mens = "El parámetro cola centro debe verificar: 0 &lt; cola centro &le; 1.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarColaD() {
    if ((colaD <= 0) || (colaD >= 1)) {
      String mens = "El parámetro cola derecha debe verificar: 0 &lt; cola derecha &lt; 1.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarColaD2() {
    if ((colaD2 <= 0) || (colaD2 >= 1)) {
      String mens = "El parámetro cola derecha debe verificar: 0 &lt; cola derecha &lt; 1.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarColaI() {
    if ((colaI <= 0) || (colaI >= 1)) {
      String mens = "El parámetro cola izquierda debe verificar: 0 &lt; cola izquierda &lt; 1.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarColaI2() {
    if ((colaI2 <= 0) || (colaI2 >= 1)) {
      String mens = "El parámetro cola izquierda debe verificar: 0 &lt; cola izquierda &lt; 1.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarExpT() {
    if ((expT <= 0) || (expT > 100)) {
      String mens = "El parámetro tasa debe verificar 0 &lt; tasa &le; 100.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarGammaA() {
    if (gammaA <= 0 || gammaA > 25) {
      String mens = "El parámetro escala debe verificar: 0 &lt; escala &le; 25.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarGammaP() {
    if (gammaP <= 0 || gammaP > 25) {
      String mens = "El parámetro forma debe verificar: 0 &lt; forma &le; 25.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  /**
   * jiN holds the converted Long, so 1 and 150 are both accepted and 0 or 151 is rejected.
   */
  protected boolean validarJiN() {
    if (jiN < 1 || jiN > 150) {
      String mens = "El parámetro n(Grados de libertad) debe verificar: 1 &le; n &le; 150.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarLaplaceA() {
    return validar;
  }

  protected boolean validarLaplaceB() {
    if (laplaceB <= 0) {
      String mens = "El parámetro b debe verificar: b &gt; 0.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarLogA() {
    return validar;
  }

  protected boolean validarLogB() {
    if (logB <= 0) {
      String mens = "El parámetro b debe verificar: b &gt; 0.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarLongNE() {
    // Unlike the other scale checks, this one accepts negatives and zero, from -5 through 5
    // inclusive.
    if (longNE < -5 || longNE > 5) {
      String mens = "El parámetro escala debe verificar: -5 &le; escala &le; 5.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarLongNF() {
    if (longNF <= 0 || longNF > 5) {
      String mens = "El parámetro forma debe verificar: 0 &lt; forma &le; 5.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarNormalD() {
    if (normalD <= 0) {
      String mens = "El parámetro desviación estándar debe verificar: Desviación estándar &gt; 0.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarNormalM() {
    return validar;
  }

  protected boolean validarParetoE() {
    if (paretoE < 0.1 || paretoE > 1000) {
      // This message carries inline HTML tags to show the subscript in x0.
      String mens = "El parámetro <html>x<sub>0</sub> debe verificar: 0.1 &le; <html>x<sub>0</sub> &le; 1000.</html>";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarParetoF() {
    if (paretoF < 0.5 || paretoF > 100) {
      String mens = "El parámetro Forma debe verificar: 0.5 &le; Forma &le; 100.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  /**
   * An empty array fails with its own message and no position report. Otherwise the code takes the
   * first configured distribution in the chain below and tests every point against its support.
   * Points for distributions outside the chain, such as normal, Cauchy, Laplace, logistic or
   * Student, are not checked.
   */
  protected boolean validarPuntosX() {
    if (puntosX.length == 0) {
      validar = false;
      String mens = "Deberá añadir al menos un punto a la lista de puntos x.";
      anadirMensajeLista(mens);
    } else {
      String mens=null;
      // Collects the 1-based positions of the failing points for the follow-up message.
      ArrayList<Integer> poss=new ArrayList<Integer>();
      for (int i=0; i<puntosX.length; i++) {
        int pos=i+1;
        Double x=puntosX[i];
        // The branch order decides which support applies when several distributions are set. For
        // example, with both uniform and beta given, the interval (a, b) is used and (0, 1) is
        // ignored.
        if (this.uniformeA != null && uniformeB != null) {
          if (x <= this.uniformeA || x >= this.uniformeB) {
            poss.add(pos);
            mens="Lista de puntos x: todos los puntos deben verificar: a &lt; x &lt; b.";
            validar = false;
          }
        } else if (betaP != null && betaQ != null) {
          if (x <= 0 || x >= 1) {
            poss.add(pos);
            mens="Lista de puntos x: todos los puntos deben verificar: 0 &lt; x &lt; 1.";
            validar = false;
          }
        }else if (paretoE != null && paretoF != null) {
          // Pareto points may equal x0, because only x < x0 fails.
          if (x < paretoE) {
            poss.add(pos);
            mens="Lista de puntos x: todos los puntos deben verificar: x &ge; x<sub>0</sub>.";
            validar = false;
          }
        } else if (this.triA != null && triB != null && triC != null) {
          // The triangular support is closed: a and b themselves are valid points, unlike the open
          // uniform interval.
          if (x < triA || x > triB) {
            poss.add(pos);
            mens="Lista de puntos x: todos los puntos deben verificar: a &le; x &le; b.";
            validar = false;
          }
        } else if ((longNE != null && longNF != null) || (gammaA != null && gammaP != null) || expT != null || jiN != null || (snedecorN != null && snedecorM != null) || (weibullA != null && weibullB != null)) {
          if ((x <= 0)) {
            poss.add(pos);
            mens="Lista de puntos x: todos los puntos deben verificar: x &gt; 0.";
            validar = false;
          }
        }

      }
      // mens holds the text from the branch that matched. The branch depends only on the fields,
      // so every failing point sets the same message.
      if(!validar) {
        anadirMensajeLista(mens);
        // With a single point there is no position list, since the only point must be the one that
        // failed.
        if(puntosX.length>1) {
          // Builds a comma-separated list that ends in a period. For example, failures at
          // positions 2 and 3 give "2, 3." and the plural sentence.
          String listaPoss="";
          int i=0;
          for (Integer pos : poss) {
            listaPoss+=pos;
            i++;
            if(i<poss.size())
              listaPoss+=", ";
            else
              listaPoss+=".";
          }
          // One failing position in a longer list chooses the singular wording. For example,
          // points {0.5, 7} on uniform (0, 1) give "Revise el punto x que ocupa la posición: 2."
          if(poss.size()>1)
            anadirMensajeLista("Revise los puntos x que ocupan las posiciones: "+listaPoss);
          else
            anadirMensajeLista("Revise el punto x que ocupa la posición: "+listaPoss);
        }
      }
    }

    return validar;
  }

  /**
   * Both degrees of freedom of the F distribution accept the same inclusive range of 1 to 150.
   */
  protected boolean validarSnedecorM() {
    if (snedecorM < 1 || snedecorM > 150) {
      String mens = "El parámetro m(Grados de libertad) debe verificar: 1 &le; m &le; 150.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarSnedecorN() {
    if (snedecorN < 1 || snedecorN > 150) {
      String mens = "El parámetro n(Grados de libertad) debe verificar: 1 &le; n &le; 150.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarStudentN() {
    if (studentN < 1 || studentN > 150) {
      String mens = "El parámetro n(Grados de libertad) debe verificar: 1&le; n &le; 150.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarTriA() {
    return validar;
  }

  protected boolean validarTriB() {
    // The inequality is strict, so a == b is rejected because it would give a zero-width triangle.
    if (triB <= triA) {
      String mens="El parámetro b debe verificar: b &gt; a.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarTriC() {
    // The mode may sit on either end. For example, a=0, b=2, c=2 passes, and c=2.5 fails.
    if (triC < triA || triC > triB) {
      String mens="El parámetro c debe verificar: a &le; c &le; b.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarUniformeA() {
    return validar;
  }

  protected boolean validarUniformeB() {
    // Equal bounds fail too. For example, a=1, b=1 adds the "b > a" message.
    if (uniformeA >= uniformeB) {
      String mens="El parámetro b debe verificar: b &gt; a.";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarWeibullA() {
    // Both ends are inclusive, so 0.2 and 200 pass and 0.19 fails.
    if (weibullA < 0.2 || weibullA > 200) {
      String mens="El parámetro a debe verificar: 0.2 &le; a &le; 200";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }

  protected boolean validarWeibullB() {
    if (weibullB < 0.2 || weibullB > 200) {
      String mens="El parámetro b debe verificar: 0.2 &le; b &le; 200";
      validar = false;
      anadirMensajeLista(mens);
    }
    return validar;
  }
}
