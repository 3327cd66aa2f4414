package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.JiCalculos;

/**
 * Contraste conjunto de asimetría y curtosis (D'Agostino-Pearson). Une los
 * contrastes de asimetría y de curtosis: el estadístico es la suma de los
 * cuadrados de sus dos z, que bajo normalidad sigue una ji-cuadrado con 2
 * grados de libertad.
 */
public class IPContrasteDeNormalidad_AsimetriaCurtosis extends IPContrasteDeNormalidad {

    /** Grados de libertad de la ji-cuadrado del contraste conjunto */
    private static final int GRADOS_LIBERTAD = 2;

    // Sin inicializador: se asignan en ComputeEstadistico, que corre dentro del constructor padre
    private IPContrasteDeNormalidad_Asimetria asimetria;
    private IPContrasteDeNormalidad_Curtosis curtosis;

    public IPContrasteDeNormalidad_AsimetriaCurtosis(ArrayList<Double> datos) {
        super(datos);
    }

    @Override
    protected double ComputeEstadistico() {
        asimetria = new IPContrasteDeNormalidad_Asimetria(datos);
        curtosis = new IPContrasteDeNormalidad_Curtosis(datos);
        return Math.pow(asimetria.GetEstadistico(), 2.0) + Math.pow(curtosis.GetEstadistico(), 2.0);
    }

    @Override
    protected double ComputePvalue() {
        double pv = 1.0 - new JiCalculos(GRADOS_LIBERTAD).getF(est);
        if (pv < 0.0) {
            pv = 0.0;
        }
        return pv;
    }

    /** p-valor del contraste de asimetría */
    public double GetP_Asim() {
        return asimetria.GetPvalue();
    }

    /** p-valor del contraste de curtosis */
    public double GetP_Curt() {
        return curtosis.GetPvalue();
    }

    /** Grados de libertad del contraste conjunto */
    public int Getgl() {
        return GRADOS_LIBERTAD;
    }

    /**
     * Indica que alguno de los contrastes parciales da un p-valor nulo o no
     * calculable: su z queda fuera del alcance de la normal y el estadístico
     * conjunto no está definido.
     */
    public boolean IsP0() {
        double pAsim = GetP_Asim();
        double pCurt = GetP_Curt();
        return Double.isNaN(pAsim) || Double.isNaN(pCurt) || pAsim == 0.0 || pCurt == 0.0;
    }
}
