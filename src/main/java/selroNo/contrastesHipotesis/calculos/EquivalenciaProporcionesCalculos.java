package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

/**
 * Sample size or power for equivalence of two proportions in independent groups, where razon =
 * N2/N1. The restricted proportions _P1 and _P2 come from a cubic that is solved once in the
 * constructor.
 */
public class EquivalenciaProporcionesCalculos extends ComunContrastesCalculos{
    private double proporcion1,proporcion2,equivalencia,razon,
            alpha;
    private Long tamMuestra;
    /**
     * a, b, c and d are the cubic coefficients. u, v and w are steps of its trigonometric
     * solution.
     */
    private double _P1,_P2,w,v,u,a,b,c,d;
    private boolean ceroN1;

    /** Calcula el tamaño muestral en un estudio de equivalencia para dos muestras independientes:
     * @param proporcion1 la proporción que se verá en la muestra 1 (bajo la H1) expresada en tanto por uno.
     * @param proporcion2 la proporción que se verá en la muestra 2 (bajo la H1) expresada en tanto por uno.
     * @param equivalencia el margen de equivalencia aceptado por el investigador.
     * @param razon la razón entre los tamaños muestrales N2/N1.
     * @param alpha el nivel de significación en tanto por ciento.
     * @param potencia la potencia estadística en tanto por uno.
     */
    public EquivalenciaProporcionesCalculos(double proporcion1, double proporcion2, double equivalencia,
                                            double razon, double alpha, double potencia) {
        this(proporcion1,proporcion2,equivalencia,razon);
        this.alpha=alpha;
        this.potencia=potencia;
        this.tamMuestra=null;
    }
    /** Calcula la potencia estadística en un estudio de equivalencia para dos muestras independientes:
     * @param proporcion1 la proporción que se verá en la muestra 1 (bajo la H1) expresada en tanto por uno.
     * @param proporcion2 la proporción que se verá en la muestra 2 (bajo la H1) expresada en tanto por uno.
     * @param equivalencia el margen de equivalencia aceptado por el investigador.
     * @param razon la razón entre los tamaños muestrales N2/N1.
     * @param alpha el nivel de significación en tanto por ciento.
     * @param tamMuestra el tamaño muestral total; la muestra 1 será tamMuestra/(1+razon).
     */
    public EquivalenciaProporcionesCalculos(double proporcion1, double proporcion2, double equivalencia,
                                            double razon, double alpha, long tamMuestra){
        this(proporcion1,proporcion2,equivalencia,razon);
        this.alpha=alpha;
        this.potencia=null;
        this.tamMuestra=tamMuestra;
    }
    private EquivalenciaProporcionesCalculos(double proporcion1, double proporcion2, double equivalencia, double razon) {
        this.proporcion1=proporcion1;
        this.proporcion2=proporcion2;
        this.equivalencia=equivalencia;
        this.razon=razon;
            /*Necesito la forma canónica de la ecuación cúbica del tipo   ax^3+bx^2+cx+d=0
             Para ello necesito ir calculando los coeficientes a,b,c,d:*/
        /*d=-P1·D(1+D)/R*/
        d=-1*proporcion1*equivalencia*(1+equivalencia)/razon;
        /*c=C1=(P1+R·P2+D(2·P1+1+R)+D^2)/R*/
        c=proporcion1;
        // b, c and d are divided by razon, so razon must not be 0.
        c+=razon*proporcion2;
        c+=equivalencia*(2*proporcion1+1+razon);
        c+=Math.pow(equivalencia,2);
        c/=razon;
        /*b=-(D(2+R)+P1+R·P2+(1+R))/R*/
        b=equivalencia*(2+razon);
        b+=proporcion1;
        b+=razon*proporcion2;
        b+=1+razon;
        b*=-1.0/razon;
        /*a=(1+R)/R*/
        a=(1+razon)/razon;
        // v and u are the standard terms of the trigonometric root formula, both built from a, b,
        // c and d.
        v=d/(2*a)-b*c/(6*Math.pow(a,2))+Math.pow(b/(3*a),3);
        u=-c/(3*a)+Math.pow(b/(3*a),2);
        // A negative radicand makes u NaN, and every derived proportion then becomes NaN as well.
        u=Math.sqrt(u);
        /*w=(pi+arccos(v·u^-3))/3*/
        u*=Math.signum(v);
        w=(Math.PI+Math.acos(v/Math.pow(u,3)))/3;
        // The root with angle (π+acos(...))/3 is the one used. _P2 is always exactly the margin
        // below _P1.
        _P1=2*u*Math.cos(w)-b/(3*a);
        _P2=_P1-equivalencia;
    }
    /** Obtiene el tamaño muestral de la muestra 1
     * @return El tamaño muestral de la muestra 1.
     */
    public long getTamañoMuestra1() {
        return (long)(Math.floor(getN1())+1);
    }
    /** Obtiene el tamaño muestral de la muestra 2
     * @return El tamaño muestral de la muestra 2.
     */
    public long getTamañoMuestra2() {
        // An integer razon gives an exact product. Otherwise the result rounds up, so 1.5·21 =
        // 31.5 gives 32.
        double n2 = razon*getTamañoMuestra1();
        if (Double.compare(razon,Math.floor(razon))==0)
            return (long)n2;
        else{
            n2 = Math.floor(n2)+1;
            return (long)n2;
        }
    }
    private Double getN1() {
        double n1;
        if (tamMuestra==null){
            // coc is 0 when |P1-P2| equals the margin, and n1 then becomes infinite or NaN.
            double coc=razon*Math.pow((Math.abs(proporcion1-proporcion2)-equivalencia),2);
            double sub1=_P2*(1.0-_P2);
            sub1+=razon*_P1*(1.0-_P1);
            sub1=Math.sqrt(sub1);
            sub1*=getZ(alpha);
            double sub2=proporcion2*(1.0-proporcion2);
            sub2+=razon*proporcion1*(1.0-proporcion1);
            sub2=Math.sqrt(sub2);
            sub2*=getZ1_B();
            // n1 = (Z(alpha)·sqrt(_P2(1-_P2)+R·_P1(1-_P1)) + Z(1-B)·sqrt(P2(1-P2)+R·P1(1-P1)))² /
            // (R·(|P1-P2|-D)²).
            n1=Math.pow(sub1+sub2,2);
            n1/=coc;
        }
        else{
            n1 = tamMuestra/(1.0+razon);
            n1 = Math.floor(n1);
            if (Double.compare(n1,0.0)==0){
                ceroN1=true;
            }
        }
        // The value is floored here and floored again plus one in getTamañoMuestra1, so 20.4 gives
        // 21.
        return Math.floor(n1);
    }
    /** Obtiene el valor Z(1-B) asociado a la potencia estadística del estudio
     * @return el valor Z(1-B) asociado a la potencia estadística del estudio.
     */
    @Override
    public double getZ1_B() {
        double z1_B=0;
        /*Comprobamos si se ha pedido el tamaño muestral o la potencia*/
        if (null==potencia){
            // Same terms as getN1, solved for Z(1-B) from the n1 derived from the total size.
            double sub1=_P2*(1.0-_P2);
            sub1+=razon*_P1*(1.0-_P1);
            sub1=Math.sqrt(sub1);
            sub1*=getZ(alpha);
            double coc=proporcion2*(1.0-proporcion2);
            coc+=razon*proporcion1*(1.0-proporcion1);
            coc=Math.sqrt(coc);
            double sub2=getN1();
            sub2*=razon;
            sub2=Math.sqrt(sub2);
            sub2*=Math.abs(Math.abs(proporcion1-proporcion2)-equivalencia);
            z1_B=(sub2-sub1)/coc;
        }
        else{
            NormalDistributionImpl normal=new NormalDistributionImpl(0,1);
            try {
                z1_B=normal.inverseCumulativeProbability(potencia);
            } catch (MathException ex) {
                Logger.getLogger(EquivalenciaProporcionesCalculos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return z1_B;
    }

    public boolean isCeroN1() {
        return ceroN1;
    }
}
